/*
 * Saves a setting switch's new state through the fragment, using the key at its own index.
 */
package com.bridefen.android.pad.screen.setting;

import android.widget.CompoundButton;

class DebugSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DebugSettingsFragment fragment;
	private final int index;

	DebugSwitchCheckListener(DebugSettingsFragment fragment, int index) {
		super();
		this.fragment = fragment;
		this.index = index;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only changes on a visible switch are saved.
		if(buttonView.isShown()){
			// The index chooses both the preference key and the AppSettings field that
			// saveSwitchSetting updates.
			fragment.saveSwitchSetting(fragment.settingKeys[index], isChecked, index);

		}
	}
}
