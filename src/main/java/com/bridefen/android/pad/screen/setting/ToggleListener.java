/*
 * Turning a platform switch on starts authorization through setAuthorized; turning it off removes
 * the account and unchecks the switch.
 */
package com.bridefen.android.pad.screen.setting;

import android.widget.CompoundButton;

/**
 * 平台开关监听
 *
 */
class ToggleListener implements CompoundButton.OnCheckedChangeListener {
	final PlatformItem item;
	
	ToggleListener(PlatformItem item) {
		super();
		this.item = item;
	}

	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		if(isChecked){
			item.setAuthorized(true);
		} else {
			item.setAuthorized(false);
		}
	}

}
