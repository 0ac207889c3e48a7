/*
 * Keeps a video's play button and poster in step with playback on each event from the player view.
 * A playing video loses its poster and its play icon; a paused or stopped one gets the play icon
 * back. owner.posterView is created by VideoCompletionListener in "poster" mode.
 */
package com.bridefen.android.reader.layout;

import android.widget.ImageButton;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.video.PlayStateListener;
import com.bridefen.android.reader.view.AbsoluteLayout;

class PlayButtonListener implements PlayStateListener {
	final VideoLayoutItem owner;

	PlayButtonListener(VideoLayoutItem owner, AbsoluteLayout layoutContainer,
			ImageButton pb) {
		this.owner = owner;
		this.layout = layoutContainer;
		this.playButton = pb;
	}

	private final AbsoluteLayout layout;
	private final ImageButton playButton;

	@Override
	public void onPlaybackEvent() {
		if (owner.vp.isPlaying()) {
			// Playing: remove the poster and the play icon
			if (owner.posterView != null) {
				layout.removeView(owner.posterView);
			}
			// Only the icon is cleared. The transparent button stays on the page, so clicks still
			// reach VideoLayoutItem.onClick.
			playButton.setImageDrawable(null);
		} else {
			playButton.setImageResource(R.drawable.ic_media_play);
		}
	}
}
