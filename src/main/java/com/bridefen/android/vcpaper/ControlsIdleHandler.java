package com.bridefen.android.vcpaper;

import android.os.MessageQueue;
import android.view.Gravity;

/**
 * Shows both control popups once the main queue first goes idle, when the video view is on
 * screen.
 */
class ControlsIdleHandler implements MessageQueue.IdleHandler {
	final PaperVideoPlayerActivity activity;

	ControlsIdleHandler(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public boolean queueIdle() {
		// The popups need the video view on screen as their anchor; otherwise they are skipped
		// and, as the handler runs once, not retried.
		if (activity.controlPopup != null && activity.videoView.isShown()) {
			activity.controlPopup.showAtLocation(activity.videoView, Gravity.BOTTOM, 0, 0);
			activity.controlPopup.update(0, 0, activity.screenWidth, activity.controlHeight);
		}
		if (activity.extraPopup != null && activity.videoView.isShown()) {
			activity.extraPopup.showAtLocation(activity.videoView, Gravity.TOP, 0, 0);
			// The top popup sits 25 px down, full width, 60 px tall.
			activity.extraPopup.update(0, 25, activity.screenWidth, 60);
		}
		// False removes this handler after one run.
		return false;
	}
}
