/*
 * Posted when authorization completes; refreshState then sets the switch from current validity.
 */
package com.bridefen.android.pad.screen.setting;

class CompleteRefresher implements Runnable {
	final PlatformAuthListener listener;
	
	CompleteRefresher(PlatformAuthListener pa) {
		super();
		listener = pa;
	}

	public void run() {
		listener.item.refreshState();
	}
}
