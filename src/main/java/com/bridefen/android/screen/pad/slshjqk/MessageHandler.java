/*
 * Receives the ad timeout message from HideAdTask and shows the activity's information dialog; any
 * other message code is ignored.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class MessageHandler extends Handler {

	final IndependentPadActivity activity;

	MessageHandler(IndependentPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showErrorDialog();
			break;
		}
	}

}
