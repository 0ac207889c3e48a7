/*
 * Posted on an authorization error so the switch returns to the platform's actual validity.
 */
package com.bridefen.android.pad.screen.setting;

class ErrorRefresher implements Runnable {
	final PlatformAuthListener listener;
	
	ErrorRefresher(PlatformAuthListener pa) {
		super();
		listener = pa;
	}

	public void run() {
		listener.item.refreshState(); 
	}
}
