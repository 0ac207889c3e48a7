package com.bridefen.android.vcpaper;

import android.os.Handler;
import android.os.Message;

/**
 * What 0 shows the played time on the seek bar and text and posts itself a second later; what 1
 * hides the controls.
 */
class ControlsHandler extends Handler {
	final PaperVideoPlayerActivity activity;

	ControlsHandler(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			int pos = activity.videoView.getCurrentPosition();
			activity.seekBar.setProgress(pos);
			// Milliseconds to h:m:s, e.g. 3725000 ms shows 01:02:05.
			int total = pos / 1000;
			int total_s = total % 60;
			int total_m = (total /= 60) % 60;
			int total_h = total / 60;
			activity.playedText.setText(String.format("%02d:%02d:%02d", total_h, total_m, total_s));
		}
			// Keeps ticking every second until what 0 is removed from the queue.
			sendEmptyMessageDelayed(0, 1000);
			break;
		case 1:
			activity.hideControls();
			break;
		}
		super.handleMessage(msg);
	}
}
