/*
 * Background thread that gives itself a looper and runs the preparation steps in order. It then
 * posts one message so PrepareHandler applies the result and quits the looper, ending the loop.
 */
package com.bridefen.android.online.download;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class PrepareThread extends Thread {
	public Handler handler;

	final PrepareState state;
	
	PrepareThread(PrepareState state){
		this.state = state;
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	public void run() {
		Looper.prepare();
		handler = new PrepareHandler(this);
		state.cleanupStale();
		state.loadKey();
		state.loadContent();
		Message msg = new Message();
		handler.sendMessage(msg);
		Looper.loop();
	}
}
