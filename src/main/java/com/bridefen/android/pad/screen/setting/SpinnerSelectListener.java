/*
 * Forwards each spinner selection to saveSpinnerValue with the setting key it was built with,
 * passing the selected position as the value; clearing the selection does nothing.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.widget.AdapterView;

/**
 * 下拉条
 * 
 */
class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final SettingsFragment fragment;
	private final String key;
	
	SpinnerSelectListener(SettingsFragment domain, String settingKey) {
		super();
		fragment = domain;
		key = settingKey;
	}

	public void onItemSelected(AdapterView aview, View view, int position, long id) {
		fragment.saveSpinnerValue(key, position);
	}

	public void onNothingSelected(AdapterView adapterview) {
		/* Do Nothing */
	}
}
