/*
 * Ties the VideoView's media player to the life of its drawing surface. Creating the surface
 * stores the holder and opens the video. A size change applies any seek or start that was deferred
 * until preparation. Destroying the surface drops the holder, hides the controller and releases
 * the player.
 */
package com.bridefen.android.reader.common.video;

import android.view.SurfaceHolder;

/**
 * VideoView的Surface回调事件
 */

class SurfaceStateCallback implements SurfaceHolder.Callback {
	final VideoView videoView;

	SurfaceStateCallback(VideoView videoView) {
		this.videoView = videoView;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		videoView.surfaceWidth = w;
		videoView.surfaceHeight = h;
		// Deferred actions are applied here only once preparation has finished; before that,
		// VideoViewPreparedHandler applies them.
		if (videoView.mediaPlayer != null && videoView.prepared) {
			if (videoView.seekWhenReady != 0) {
				videoView.mediaPlayer.seekTo(videoView.seekWhenReady);
				videoView.seekWhenReady = 0;
			}
			if (videoView.startWhenReady) {
				videoView.mediaPlayer.start();
				videoView.startWhenReady = false;
				if (videoView.mediaController != null)
					videoView.mediaController.show();
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		videoView.surfaceHolder = holder;
		videoView.openVideo();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		videoView.surfaceHolder = null; // 当前surface销毁
		if (videoView.mediaController != null)
			videoView.mediaController.hide(); // 隐藏控制条
		if (videoView.mediaPlayer != null) {
			videoView.mediaPlayer.reset();
			videoView.mediaPlayer.release(); // 释放播放资源
			videoView.mediaPlayer = null;
		}
	}
}
