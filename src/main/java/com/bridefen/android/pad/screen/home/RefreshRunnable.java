/*
 * Runnable that calls h on the home activity's sliding menu when it runs.
 */
package com.bridefen.android.pad.screen.home;

class RefreshRunnable implements Runnable {
	final HomeActivity activity;

	RefreshRunnable(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.getSlidingMenu().h();
	}
}
