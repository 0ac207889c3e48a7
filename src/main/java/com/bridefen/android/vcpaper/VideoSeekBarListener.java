package com.bridefen.android.vcpaper;

import android.widget.SeekBar;

/**
 * 控制进度条改变事件
 *
 */
class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PaperVideoPlayerActivity activity;
	
	VideoSeekBarListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 当前播放进度改变事件
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user drags seek the video. Progress set from code also arrives here and must not
		// seek. Progress is in milliseconds, because onPrepared sets max to the duration.
		if (fromUser) {
			activity.videoView.seekTo(progress);
		}
	}

	/**
	 * 开始拖动进度条
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// The pending STATE_END message is dropped while dragging. onStopTrackingTouch posts it
		// again with the same delay that onPrepared uses.
		activity.handler.removeMessages(PaperVideoPlayerActivity.STATE_END);
	}

	/**
	 * 停止拖动进度条
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.handler.sendEmptyMessageDelayed(PaperVideoPlayerActivity.STATE_END, PaperVideoPlayerActivity.HIDE_DELAY);
	}
}
