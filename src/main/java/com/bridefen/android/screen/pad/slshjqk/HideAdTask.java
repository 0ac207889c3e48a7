/*
 * Runs on the timer thread, so it posts message 1 to the layout's handler, where MessageHandler
 * turns it into showErrorDialog.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.os.Message;

import java.util.TimerTask;

class HideAdTask extends TimerTask {

	final OpenAdLayout layout;

	HideAdTask(OpenAdLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		layout.handler.sendMessage(message);
		layout.timerTask.cancel();
	}

}
