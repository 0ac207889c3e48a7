/*
 * Reruns the share item's refresh on the UI thread after authorization completes.
 */
package com.bridefen.android.vcpaper;

class ShareCompleteRunnable implements Runnable {
	final SharePlatformListener listener;
	
	ShareCompleteRunnable(SharePlatformListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.item.refresh();
	}
}
