/*
 * Toggles playback from the play button and updates the button icon to match. It shares the
 * started flag with the long-press gesture, so either control flips the same state.
 */
package com.bridefen.android.reader.common.video;

import android.view.View;

class PlayButtonListener implements View.OnClickListener {
	final PopupVideoPlayerActivity activity;

	PlayButtonListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.cancelHide();
		if (activity.started) {
			activity.videoView.start();
			activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
			activity.scheduleHide();
		} else {
			activity.videoView.pause();
			activity.playButton.setImageResource(android.R.drawable.ic_media_play);
		}
		activity.started = (!activity.started);
	}

}
