/*
 * Holds one playlist entry; its path is passed to setVideoPath when playback moves to that entry.
 */
package com.bridefen.android.reader.common.video;

public class PlaylistItem {
	String title;
	String path;
	final PopupVideoPlayerActivity activity;

	public PlaylistItem(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}
}
