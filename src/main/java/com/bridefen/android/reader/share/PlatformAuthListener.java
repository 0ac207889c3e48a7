package com.bridefen.android.reader.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Listens only for a completed authorisation; errors and cancels are ignored.
 */
class PlatformAuthListener implements PlatformActionListener{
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
		parentListener.activity.refreshBinding();
	}
	
	@Override
	public void onCancel(Platform platform, int action) {
		
	}
}
