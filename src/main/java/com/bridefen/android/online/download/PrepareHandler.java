/*
 * Runs once on the preparation thread's looper. It applies the loaded index when one exists,
 * otherwise prints a message, then quits the looper so the thread ends.
 */
package com.bridefen.android.online.download;

import android.os.Handler;
import android.os.Message;

class PrepareHandler extends Handler {
	final PrepareThread thread;
	
	PrepareHandler(PrepareThread t){
		this.thread = t;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(thread.state.manifest != null) thread.state.applyContent(thread.state.manifest);
		else System.out.println("OPF 文件下载错误");
		getLooper().quit();
	}
}
