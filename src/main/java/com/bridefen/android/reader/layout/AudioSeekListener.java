/*
 * Lets the user seek the audio by dragging the seek bar that AudioLayoutItem creates. The player
 * moves only when the drag ends, to the bar's progress. The bar's max is the player's duration, so
 * progress is already a player position.
 */
package com.bridefen.android.reader.layout;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.bridefen.android.reader.util.MediaCallback;

class AudioSeekListener implements OnSeekBarChangeListener {
	final AudioLayoutItem owner;

	AudioSeekListener(AudioLayoutItem owner,
			MediaCallback mediaCallback) {
		this.owner = owner;
		mc = mediaCallback;
	}

	private final MediaCallback mc;

	@Override
	public void onStopTrackingTouch(SeekBar sb) {
		mc.mediaPlayer.seekTo(sb.getProgress());
	}

	@Override
	public void onStartTrackingTouch(SeekBar sb) {

	}

	@Override
	public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {

	}

}
