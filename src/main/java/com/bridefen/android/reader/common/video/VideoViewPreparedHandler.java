/*
 * Finishes preparation for VideoView: marks it prepared and pausable, notifies the client
 * listener, enables the controller and records the video size. Any seek or start requested earlier
 * is then applied. When the video has a size, that happens here only if the surface already
 * matches it; otherwise surfaceChanged applies them after setFixedSize resizes the surface.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * 异步准备完成，回调之后进行视频播放状态的设置
 */

class VideoViewPreparedHandler implements MediaPlayer.OnPreparedListener {

	final VideoView videoView;

	VideoViewPreparedHandler(VideoView videoView) {
		this.videoView = videoView;
	}

	public void onPrepared(MediaPlayer mp) {
		videoView.currentState = 2; // 设置当前状态为STATE_PREPARED
		videoView.canPause = true; // 设置当前可以暂停
		// prepared is set before the client callback, so start or seekTo called from inside it act
		// on the player at once.
		videoView.prepared = true;

		if (videoView.preparedListener != null)
			videoView.preparedListener.onPrepared(videoView.mediaPlayer);
		if (videoView.mediaController != null)
			videoView.mediaController.setEnabled(true);
		videoView.videoWidth = mp.getVideoWidth();
		videoView.videoHeight = mp.getVideoHeight();

		if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
			videoView.getHolder().setFixedSize(videoView.videoWidth,
					videoView.videoHeight);
			if (videoView.surfaceWidth == videoView.videoWidth
					&& videoView.surfaceHeight == videoView.videoHeight) {
				if (videoView.seekWhenReady != 0)
				{
					videoView.mediaPlayer.seekTo(videoView.seekWhenReady);
					videoView.seekWhenReady = 0; // 重置状态
				}
				if (videoView.startWhenReady) {
					videoView.mediaPlayer.start();
					videoView.startWhenReady = false;
					if (videoView.mediaController != null)
						videoView.mediaController.show();
				} else if (!videoView.isPlaying()
						&& (videoView.seekWhenReady != 0 || videoView
								.getCurrentPosition() > 0)) {
					if (videoView.mediaController != null) {
						// Show the media controls when we're paused into a
						// video and make 'em stick.
						videoView.mediaController.show(0);
					}
				}
			}
		} else {
			// With no video size, no surface resize will follow, so pending actions are applied
			// right away.
			if (videoView.seekWhenReady != 0) {
				videoView.mediaPlayer.seekTo(videoView.seekWhenReady);
				videoView.seekWhenReady = 0;
			}
			if (videoView.startWhenReady) {
				videoView.mediaPlayer.start();
				videoView.startWhenReady = false;
			}
		}
	}
}
