package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;

import com.bridefen.android.pad.screen.AppSettings;

class ResetClickListener2 implements OnClickListener {
	final SettingsFragment2 fragment;

	ResetClickListener2(SettingsFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Settings are reset before the rows are rebuilt, so the new controls show the reset
		// values.
		AppSettings.resetSettings(fragment.getActivity());
		fragment.container.removeAllViews();
		fragment.populateSettings();
	}

}
