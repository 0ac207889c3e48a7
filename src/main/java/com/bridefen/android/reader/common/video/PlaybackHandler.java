package com.bridefen.android.reader.common.video;

import android.os.Handler;
import android.os.Message;

class PlaybackHandler extends Handler {
	final PopupVideoPlayerActivity activity;

	PlaybackHandler(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Updates the seek bar and the played time, then re-posts itself a second later. It keeps
		// running until what 0 is removed.
		case 0: {
			int pos = activity.videoView.getCurrentPosition();
			activity.seekBar.setProgress(pos);
			// Example: 3725000 ms gives 3725 s, shown as 01:02:05.
			int total = pos / 1000;
			int total_s = total % 60;
			int total_m = (total /= 60) % 60;
			int total_h = total / 60;
			activity.playedView.setText(String.format("%02d:%02d:%02d", total_h, total_m, total_s));
		}
		sendEmptyMessageDelayed(0, 1000);
		break;

		// Hides the controls; sent delayed to auto-hide them.
		case 1:
			activity.hideControls();
			break;
		}
		super.handleMessage(msg);
	}
}
