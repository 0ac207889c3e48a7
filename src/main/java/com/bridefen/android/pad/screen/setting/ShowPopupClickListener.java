/*
 * Opens the fragment's option popup anchored to the button given at construction, not to the
 * clicked view.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

class ShowPopupClickListener implements OnClickListener {
	final DebugSettingsFragment fragment;
	private final Button button;

	ShowPopupClickListener(DebugSettingsFragment fragment, Button button) {
		super();
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		fragment.showOptionPopup(button);
	}

}
