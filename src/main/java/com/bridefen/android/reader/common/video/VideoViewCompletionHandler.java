/*
 * When playback ends, marks the VideoView as completed, hides its controller, and forwards the
 * event with the view's current player to the client completion listener.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * 视频播放完成回调
 */

class VideoViewCompletionHandler implements MediaPlayer.OnCompletionListener {
	final VideoView videoView;

	VideoViewCompletionHandler(VideoView videoView) {
		this.videoView = videoView;
	}

	public void onCompletion(MediaPlayer mp) {
		videoView.currentState = 5; // STATE_COMPLETED
		if (videoView.mediaController != null) {
			videoView.mediaController.hide();
		}
		if (videoView.completionListener != null) {
			videoView.completionListener.onCompletion(videoView.mediaPlayer);
		}
	}
}
