/*
 * Sets up the player screen once the video is prepared. It applies the full layout, hides the
 * loading indicator, sizes the seek bar to the duration and shows the duration as hh:mm:ss. It
 * then places both popups, starts playback with the pause icon, schedules the controls to hide,
 * and starts the once-a-second position updates.
 */
package com.bridefen.android.reader.common.video;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

class VideoTouchListener implements MediaPlayer.OnPreparedListener {
	final PopupVideoPlayerActivity activity;

	VideoTouchListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void onPrepared(MediaPlayer mp) {
		activity.setVideoLayout(PopupVideoPlayerActivity.MODE_FULL);
		activity.extraAtTop = false;

		if (activity.panelShown)
		{
			activity.showControls();
		}

		if (activity.progressBar != null)
			activity.progressBar.setVisibility(View.INVISIBLE);

		int total = activity.videoView.getDuration();
		Log.d("onCompletion", "" + total);
		activity.seekBar.setMax(total);

		// For 3725000 ms: 3725 s leaves 5 s, 62 min leaves 2 min, and 1 hour remains, shown as
		// 01:02:05.
		int total_s = total / 1000 % 60;
		int total_m = (total / 1000 / 60) % 60;
		int total_h = total / 1000 / 60 / 60;
		activity.durationView.setText(String.format("%02d:%02d:%02d",
				total_h, total_m, total_s));

		activity.controlsPopup.showAtLocation(activity.videoView,
				Gravity.BOTTOM, 0, 0);
		activity.controlsPopup.update(activity.screenWidth,
				activity.panelHeight);
		activity.extraPopup.showAtLocation(activity.videoView,
				Gravity.TOP, 0, 0);
		activity.extraPopup.update(0, 25, activity.screenWidth, 60);

		activity.handler.sendEmptyMessageDelayed(1, 6868L);
		activity.videoView.start();
		activity.playButton
				.setImageResource(android.R.drawable.ic_media_pause);
		activity.scheduleHide();

		// Message 0 makes PlaybackHandler refresh the position and post itself again every second.
		activity.handler.sendEmptyMessage(0);
	}
}
