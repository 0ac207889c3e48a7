/*
 * Reruns the share item's refresh on the UI thread after authorization fails.
 */
package com.bridefen.android.vcpaper;

class ShareErrorRunnable implements Runnable {
	final SharePlatformListener listener;
	
	ShareErrorRunnable(SharePlatformListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.item.refresh();
	}
}
