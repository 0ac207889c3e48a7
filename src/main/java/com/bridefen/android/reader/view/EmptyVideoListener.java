/*
 * A PlayStateListener that ignores every playback event; it only keeps the VideoPlayerView it was
 * built for.
 */
package com.bridefen.android.reader.view;

import com.bridefen.android.reader.common.video.PlayStateListener;

class EmptyVideoListener implements PlayStateListener {
	final VideoPlayerView owner;

	EmptyVideoListener(VideoPlayerView paramJPlayer) {
		owner = paramJPlayer;
	}

	@Override
	public void onPlaybackEvent() {
		
	}
}
