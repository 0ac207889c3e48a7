/*
 * Handles player errors for VideoView. It logs the codes, marks the error state, hides the
 * controller and the view, and then lets the client error listener handle the error. It returns
 * true on both paths, so the player never follows an error with a completion callback.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

class VideoViewErrorHandler implements MediaPlayer.OnErrorListener {
	final VideoView videoView;

	VideoViewErrorHandler(VideoView videoView) {
		this.videoView = videoView;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.d(videoView.tag, "Error: " + what + "," + extra);
		videoView.currentState = -1; // STATE_ERROR
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		videoView.setVisibility(View.GONE);
		/* If an error handler has been supplied, use it and finish. */
		if (videoView.errorListener != null) {
			if (videoView.errorListener.onError(videoView.mediaPlayer, what,
					extra)) {
				return true;
			}
		}

		if (videoView.getWindowToken() != null) {
			videoView.context.getResources();
		}
		return true;
	}
}
