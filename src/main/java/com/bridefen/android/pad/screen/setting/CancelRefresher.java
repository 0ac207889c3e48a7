/*
 * Posted when authorization is cancelled; re-reads the item's platform validity on the UI thread.
 */
package com.bridefen.android.pad.screen.setting;

class CancelRefresher implements Runnable {
	final PlatformAuthListener listener;
	
	CancelRefresher(PlatformAuthListener pa) {
		super();
		listener = pa;
	}

	public void run() {
		listener.item.refreshState();
	}
}
