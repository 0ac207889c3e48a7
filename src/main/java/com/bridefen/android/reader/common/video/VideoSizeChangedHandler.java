/*
 * Records the dimensions the player reports on the VideoView, notifies its size listener, and then
 * pins the surface buffer to those dimensions.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

class VideoSizeChangedHandler implements MediaPlayer.OnVideoSizeChangedListener {
	final VideoView videoView;

	VideoSizeChangedHandler(VideoView videoView) {
		this.videoView = videoView;
	}

	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();

		if (videoView.sizeListener != null)
			videoView.sizeListener.onVideoSizeChanged();

		// A zero width or height means no size is known yet, so the surface is left unfixed.
		// Fixing the size also waits for a live surface holder.
		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			if (videoView.surfaceHolder != null)
				videoView.getHolder().setFixedSize(videoView.videoWidth,videoView.videoHeight);
		}
	}
}
