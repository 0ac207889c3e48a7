/*
 * Receives the sharing SDK's authorization outcome for one PlatformItem. Each outcome posts a
 * refresher to the item's switch, so refreshState runs on the UI thread and the switch matches the
 * platform's validity.
 */
package com.bridefen.android.pad.screen.setting;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 授权监听器
 *
 */
class PlatformAuthListener implements PlatformActionListener {
	final PlatformItem item;
	
	PlatformAuthListener(PlatformItem item) {
		this.item = item;
	}

    public void onError(Platform platform, int action, Throwable t) {
    	item.toggle.post(new ErrorRefresher(this));
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
    	item.toggle.post(new CompleteRefresher(this));
    }

    public void onCancel(Platform platform, int action) {
    	item.toggle.post(new CancelRefresher(this));
    }

}
