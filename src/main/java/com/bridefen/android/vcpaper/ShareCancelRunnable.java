/*
 * Reruns the share item's refresh on the UI thread after authorization is cancelled.
 */
package com.bridefen.android.vcpaper;

class ShareCancelRunnable implements Runnable {
	final SharePlatformListener listener;
	
	ShareCancelRunnable(SharePlatformListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.item.refresh();
	}
}
