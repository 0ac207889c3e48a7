package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Holds the button the popup opens below and whose label the chosen option sets.
 */
class ShowPopupClickListener implements OnClickListener {
	final SettingsFragment2 fragment;
	private final Button button;

	ShowPopupClickListener(SettingsFragment2 fragment, Button button) {
		super();
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		fragment.showOptionPopup(button);
	}

}
