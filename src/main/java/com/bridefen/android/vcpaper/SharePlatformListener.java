/*
 * Receives the platform's result for an authorize call. For error, completion and cancel alike, it
 * posts a runnable to the item's switch view, so refresh runs on the UI thread and sets the switch
 * from the platform's real validity.
 */
package com.bridefen.android.vcpaper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * 检测平台是否授权
 * 
 */
class SharePlatformListener implements PlatformActionListener {
	final ShareSettingItem item;
	
	SharePlatformListener(ShareSettingItem item) {
		this.item = item;
	}

	@Override
	public void onError(Platform platform, int action, Throwable err) {
		item.switchView.post(new ShareErrorRunnable(this));
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		item.switchView.post(new ShareCompleteRunnable(this));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		item.switchView.post(new ShareCancelRunnable(this));
	}
}
