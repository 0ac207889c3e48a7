/*
 * Handles media player errors by showing a short error toast and closing the activity.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;

class VideoInfoListener implements MediaPlayer.OnErrorListener {
	final PopupVideoPlayerActivity activity;

	VideoInfoListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Toast.makeText(this.activity, activity.getString(R.string.video_play_error), Toast.LENGTH_SHORT).show();
		activity.finish();
		// Returning true marks the error as handled, so the player does not also call its
		// completion listener.
		return true;
	}
}
