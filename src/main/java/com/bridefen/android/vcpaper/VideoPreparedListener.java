/*
 * Sets up the player once the video is prepared. It chooses windowed mode, sizes the seek bar and
 * duration text from the video length, shows the bottom control popup and the top extra popup, and
 * then starts playback with auto-hiding controls.
 */
package com.bridefen.android.vcpaper;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

/**
 * video准备完毕事件
 *
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	final PaperVideoPlayerActivity activity;
	
	VideoPreparedListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	/**
	 * video准备完毕
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		activity.setScreenMode(PaperVideoPlayerActivity.MODE_WINDOWED);
		activity.extraAtTop = false;
		
		// 初始显示控制界面
		if (activity.controlsShown) {
			activity.showControls();
		}
		
		// 隐藏进度条
		activity.progressBar.setVisibility(View.INVISIBLE);

		int duration = activity.videoView.getDuration();
		Log.d("onCompletion", duration+"");
		
		activity.seekBar.setMax(duration);

		// The duration is in milliseconds. For example, 3725000 gives 3725 seconds, 62 minutes and
		// 1 hour, and the remainders make 01:02:05.
		int sec = duration / 1000;
		int min = sec / 60;
		int hour = min / 60;
		sec %= 60;
		min %= 60;
		activity.durationText.setText(String.format("%02d:%02d:%02d", hour, min, sec));
		
		// 显示控制条
		activity.controlPopup.showAtLocation(activity.videoView, Gravity.BOTTOM, 0, 0);
		activity.controlPopup.update(activity.screenWidth, activity.controlHeight);
		
		// 显示扩展控制条
		activity.extraPopup.showAtLocation(activity.videoView, Gravity.TOP, 0, 0);
		// Moves the extra popup 25 pixels down and sizes it to the full screen width and a height
		// of 60.
		activity.extraPopup.update(0, 25, activity.screenWidth, 60);

		// 设置刷新控制条
		activity.handler.sendEmptyMessageDelayed(PaperVideoPlayerActivity.STATE_END, PaperVideoPlayerActivity.HIDE_DELAY);
		
		activity.videoView.start();
		activity.playButton.setImageResource(android.R.drawable.ic_media_pause);
		
		// 显示自动消失的控制条
		activity.scheduleHide();
		
		activity.handler.sendEmptyMessage(0);
	}
}
