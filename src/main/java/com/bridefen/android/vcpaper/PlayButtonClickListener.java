package com.bridefen.android.vcpaper;

import android.view.View;

/**
 * Plays when isStarted is set (paused), else pauses; then flips the flag, as the long press does.
 */
class PlayButtonClickListener implements View.OnClickListener {
	final PaperVideoPlayerActivity activity;

	PlayButtonClickListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Hiding is rescheduled only on play, so the controls stay shown while paused.
		activity.cancelHide();
		if (activity.isStarted) {
			activity.videoView.start();
			activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
			activity.scheduleHide();
		} else {
			activity.videoView.pause();
			activity.playButton.setImageResource(android.R.drawable.ic_media_play);
		}
		activity.isStarted = !activity.isStarted;
	}
}
