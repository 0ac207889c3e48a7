/*
 * Restores default settings, then clears and rebuilds the rows so the switches and spinners show
 * the reset values; without removeAllViews the rows would be appended a second time.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;

import com.bridefen.android.pad.screen.AppSettings;

/**
 * 恢复默认
 * 
 */
class ResetClickListener implements View.OnClickListener {
	final SettingsFragment fragment;
	
	ResetClickListener(SettingsFragment domain) {
		super();
		fragment = domain;
	}

	public void onClick(View v) {
		AppSettings.resetDefaults(fragment.getActivity());
        fragment.container.removeAllViews();
        
        fragment.buildItems();
	}
}
