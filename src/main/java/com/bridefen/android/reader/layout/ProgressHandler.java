/*
 * Runs VideoLayoutItem's control-bar updates on the handler's thread, chosen by message code. Code
 * 1 refreshes the seek bar and elapsed-time label; code 2 hides the controls.
 * VideoPreparedListener sends both.
 */
package com.bridefen.android.reader.layout;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final VideoLayoutItem owner;

	ProgressHandler(VideoLayoutItem owner) {
		this.owner = owner;
		
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:

			int position = owner.vp.getCurrentPosition();

			owner.sb_controller.setProgress(position);

			String str = owner.formatter.format(position);
			owner.tv_start.setText(str);

			// Each code 1 message schedules the next one, so a single send starts a once-a-second
			// refresh.
			owner.handler.sendEmptyMessageDelayed(1, 1000);
			break;
		
		case 2:
			owner.hideControls(true);
			owner.controlShown = false;
			break;
		}

	}
}
