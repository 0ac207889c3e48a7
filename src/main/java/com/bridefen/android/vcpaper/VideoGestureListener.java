/*
 * Handles touch gestures on the video player: a double tap toggles windowed and full screen, a
 * single tap shows or hides the controls, and a long press toggles play and pause. Each handler
 * acts on a flag's old value and then flips that flag on the activity.
 */
package com.bridefen.android.vcpaper;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势事件监听
 *
 */
class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
	final PaperVideoPlayerActivity activity;
	
	VideoGestureListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 双击事件
	 */
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// onPrepared sets windowed mode with extraAtTop false, so a true value here marks full
		// screen.
		if (activity.extraAtTop) {
			activity.setScreenMode(PaperVideoPlayerActivity.MODE_WINDOWED);
		}
		else {
			activity.setScreenMode(PaperVideoPlayerActivity.MODE_FULLSCREEN);
		}
		
		activity.extraAtTop = !activity.extraAtTop;
		
		Log.d("VideoPlayerActivity", "onDoubleTap");
		
		if (activity.controlsShown) {
			activity.showControls();
		}
		
		return true;
	}

	/**
	 * 单击事件
	 */
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Controls shown by a tap hide themselves after a delay; a tap on shown controls cancels
		// that timer before hiding them.
		if (!activity.controlsShown) {
			activity.showControls();
			activity.scheduleHide();
		}
		else {
			activity.cancelHide();
			activity.hideControls();
		}
		
		return true;
	}

	/**
	 * 长按事件
	 */
	@Override
	public void onLongPress(MotionEvent e) {
		// A true isStarted makes this press start playback, and a false one pauses it; the flag is
		// flipped afterwards.
		if (activity.isStarted) {
			activity.videoView.start();
			activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
			
			// 播放时显示自动消失的控制界面
			activity.cancelHide();
			activity.scheduleHide();
		}
		else {
			activity.videoView.pause();
			activity.playButton.setImageResource(android.R.drawable.ic_media_play);
			
			// 暂停时显示不会自动消失的控制界面
			activity.cancelHide();
			activity.showControls();
		}
		
		activity.isStarted = !activity.isStarted;
	}
}
