/*
 * Copies each buffering percentage reported by the media player into the owning VideoView, where
 * getBufferPercentage reads it back.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

/**
 * 缓冲进度更新回调
 */

class BufferingUpdateHandler implements MediaPlayer.OnBufferingUpdateListener {
	final VideoView videoView;

	BufferingUpdateHandler(VideoView videoView) {
		this.videoView = videoView;
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		videoView.bufferPercentage = percent;
	}
}
