/*
 * Holds one playlist entry's title and the url that VideoCompletionListener plays.
 */
package com.bridefen.android.vcpaper;

public class VideoItem {
	String title;
	String url;
	final PaperVideoPlayerActivity activity;
	
	public VideoItem(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}
}
