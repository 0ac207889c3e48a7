/*
 * Resets the stored settings, then rebuilds the settings screen by clearing the container and
 * calling populateSettings. This way every switch and text field shows the reset values instead of
 * the old ones.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;

import com.bridefen.android.pad.screen.AppSettings;

class DebugResetClickListener implements OnClickListener {
	final DebugSettingsFragment fragment;

	DebugResetClickListener(DebugSettingsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		AppSettings.resetSettings(fragment.getActivity());
		// The views must be removed first, since populateSettings only appends and would otherwise
		// duplicate every row.
		fragment.container.removeAllViews();
		fragment.populateSettings();
	}

}
