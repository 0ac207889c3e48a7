/*
 * Advances the playlist when a video completes. The next item's path is loaded, or the activity
 * closes once selectedIndex passes the last entry.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnCompletionListener {
	final PopupVideoPlayerActivity activity;

	VideoErrorListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void onCompletion(MediaPlayer mp) {
		int size = activity.playlist.size();
		activity.selectedIndex++;
		// With three items, finishing index 2 makes it 3, which is not below 3, so the activity
		// closes.
		if (activity.selectedIndex < size)
			activity.videoView.setVideoPath(((PlaylistItem) activity.playlist.get(activity.selectedIndex)).path);
		else
			activity.finish();
	}
}
