package com.bridefen.android.online.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Thread that prepares a Looper, posts one message to a ToastHandler, then loops until the handler
 * quits the Looper after showing the toast.
 */
class ToastThread extends Thread {
	public Handler handler;

	final ErrorState errorState;
	
	public String message;

	public ToastThread(ErrorState errorState, String message) {
		this.errorState = errorState;
		this.message = message;
	}

	@SuppressLint("HandlerLeak")
	@Override
	public void run() {
		Looper.prepare();
		handler = new ToastHandler(this);
		// arg1 carries the error code, but ToastHandler only reads the message text.
		Message msg = new Message();
		msg.arg1 = errorState.code;
		handler.sendMessage(msg);
		Looper.loop();
	}
}
