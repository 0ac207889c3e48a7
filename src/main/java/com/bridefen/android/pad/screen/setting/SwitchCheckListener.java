/*
 * Saves a switch change through saveSwitchValue, using the key at the switch's position in the
 * fragment's keys array.
 */
package com.bridefen.android.pad.screen.setting;

import android.widget.CompoundButton;

/**
 * 参数开关
 * 
 */
class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SettingsFragment fragment;
	private final int index;
    
	SwitchCheckListener(SettingsFragment domain, int position) {
		super();
		fragment = domain;
		index = position;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //防止重置是执行触发操作
		if(buttonView.isShown()){
			fragment.saveSwitchValue(fragment.keys[index],  isChecked, index);
		}
	}
}
