/*
 * Opens the settings page through the home activity unless currentPage already says setting, so
 * repeated clicks do nothing.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

class HomeTabClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeTabClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!HomeActivity.currentPage.equals("setting")) {
			activity.showSettings();
		}
	}
}
