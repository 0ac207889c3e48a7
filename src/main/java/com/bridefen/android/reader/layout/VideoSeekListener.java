/*
 * Seeks the video while the user drags the control bar's seek bar. onProgressChanged also fires
 * for ProgressHandler's once-a-second setProgress calls, and the fromUser check keeps those from
 * sending the player back to where it already is.
 */
package com.bridefen.android.reader.layout;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.bridefen.android.reader.view.VideoPlayerView;

class VideoSeekListener implements OnSeekBarChangeListener {
	final VideoLayoutItem owner;

	VideoSeekListener(VideoLayoutItem owner, VideoPlayerView vp) {
		this.owner = owner;
		this.vp = vp;
	}

	private final VideoPlayerView vp;

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
		if (fromUser) {// 判断是否是用户控制seekBar
			vp.seekTo(progress);
		}
	}

}
