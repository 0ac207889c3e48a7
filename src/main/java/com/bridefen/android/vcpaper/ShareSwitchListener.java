/*
 * Passes each switch change on to the item: checking starts authorization, and unchecking removes
 * the platform account.
 */
package com.bridefen.android.vcpaper;

import android.widget.CompoundButton;

/**
 * 平台授权状态变化
 * 
 */
class ShareSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final ShareSettingItem item;
	
	ShareSwitchListener(ShareSettingItem item) {
		this.item = item;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {
		if( isChecked ){
			item.setAuthorized(true);
		}else{
			item.setAuthorized(false);
		}
	}
}
