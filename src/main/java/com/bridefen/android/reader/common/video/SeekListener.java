/*
 * Links the seek bar to the player. Only drags made by the user seek the video, and hide message 1
 * is held off while the thumb is being touched.
 */
package com.bridefen.android.reader.common.video;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
	final PopupVideoPlayerActivity activity;

	SeekListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			activity.videoView.seekTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		activity.handler.removeMessages(1);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Re-arms the same delayed hide that onPrepared posts, so the controls fade after the drag
		// ends.
		activity.handler.sendEmptyMessageDelayed(1, 6868L);
	}
}
