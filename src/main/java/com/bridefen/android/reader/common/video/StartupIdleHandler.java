/*
 * Once the main thread's message queue goes idle, shows the bottom controls popup and the top
 * extra popup over the video. Each popup is shown only if it exists and the video view is on
 * screen.
 */
package com.bridefen.android.reader.common.video;

import android.os.MessageQueue;
import android.view.Gravity;

class StartupIdleHandler implements MessageQueue.IdleHandler {
	final PopupVideoPlayerActivity activity;

	StartupIdleHandler(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public boolean queueIdle() {

		if (activity.controlsPopup != null && activity.videoView.isShown()) {
			activity.controlsPopup.showAtLocation(activity.videoView,
					Gravity.BOTTOM, 0, 0);
			activity.controlsPopup.update(0, 0, activity.screenWidth,
					activity.panelHeight);
		}

		if (activity.extraPopup != null && activity.videoView.isShown()) {
			activity.extraPopup.showAtLocation(activity.videoView,
					Gravity.TOP, 0, 0);
			activity.extraPopup.update(0, 25, activity.screenWidth, 60);
		}

		// Returning false removes this handler from the queue, so it runs only once.
		return false;
	}
}
