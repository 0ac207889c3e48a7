package com.bridefen.android.reader.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Listens only for a completed authorisation, which may arrive off the main thread; errors and
 * cancels are ignored.
 */
class PlatformAuthListener implements PlatformActionListener, Runnable{
	final ShareButtonListener parentListener;
	PlatformAuthListener(ShareButtonListener listener){
		parentListener = listener;
	}
	
	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onComplete(Platform platform, int action, HashMap res) {
		parentListener.activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		parentListener.activity.refreshBinding();
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		
	}
}
