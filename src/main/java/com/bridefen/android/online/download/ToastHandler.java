/*
 * Shows the owning ToastThread's message as a short toast using the application context. It then
 * quits that thread's looper so the loop returns and the thread ends.
 */
package com.bridefen.android.online.download;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bridefen.android.reader.mainfile.CommonApplication;

class ToastHandler extends Handler {
	final ToastThread thread;

	
	ToastHandler(ToastThread t) {
		this.thread = t;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(CommonApplication.appContext, this.thread.message, Toast.LENGTH_SHORT).show();
		getLooper().quit();
	}
}
