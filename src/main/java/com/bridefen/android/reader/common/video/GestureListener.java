/*
 * Turns gestures on the player into control actions. A confirmed single tap toggles the controls
 * panel together with its auto-hide timer, a long press toggles between playing and paused, and
 * double taps are consumed without doing anything.
 */
package com.bridefen.android.reader.common.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final PopupVideoPlayerActivity activity;

	GestureListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public boolean onDoubleTap(MotionEvent ev) {
		return true;
	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (!activity.panelShown) {
			activity.showControls();
			activity.scheduleHide();
		} else {
			activity.cancelHide();
			activity.hideControls();
		}
		return true;
	}

	public void onLongPress(MotionEvent e) {
		if (activity.started) {
			activity.videoView.start();
			activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
			activity.cancelHide();
			activity.scheduleHide();
		} else {
			activity.videoView.pause();
			activity.playButton.setImageResource(android.R.drawable.ic_media_play);
			activity.cancelHide();
			activity.showControls();
		}
		// Flipping the shared flag makes the next long press or play-button click take the other
		// branch.
		activity.started = !activity.started;
	}
}
