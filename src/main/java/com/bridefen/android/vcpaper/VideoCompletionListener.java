/*
 * When a video ends, advances selectedIndex and plays the next playlist entry, or closes the
 * player after the last one.
 */
package com.bridefen.android.vcpaper;

import android.media.MediaPlayer;

/**
 * video播放结束事件
 *
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final PaperVideoPlayerActivity activity;
	
	VideoCompletionListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * video播放结束
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		int size = activity.playlist.size();
		
		// The index is incremented even past the end; for example, with size 3, index 2 becomes 3
		// and the player finishes.
		if (++activity.selectedIndex < size) {
			activity.videoView.setVideoPath(((VideoItem) activity.playlist.get(activity.selectedIndex)).url);
		}
		else {
			activity.finish();
		}
	}
}
