/*
 * Handles a tap on one of the three option rows in the popup for setting index 13. It stages the
 * tapped row's tag as that setting's pending value, relabels the option button, and closes the
 * popup.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.bridefen.android.pad.R;

class OptionClickListener implements OnClickListener {
	final DebugSettingsFragment fragment;
	Button button;

	public OptionClickListener(DebugSettingsFragment fragment, Button button) {
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		// A SparseArray append on an existing key replaces it, so the latest choice wins. Nothing
		// is saved until the save button is pressed.
		fragment.pendingValues.append(13, v.getTag().toString());
		if(v.getTag().equals("0")){
			button.setText(fragment.getString(R.string.settings_screen_direction_vertical));
		}else if(v.getTag().equals("1")){
			button.setText(fragment.getString(R.string.settings_screen_direction_vertical_continuous));
		}else if(v.getTag().equals("3")){
			button.setText(fragment.getString(R.string.settings_screen_Direction_horizontal_continuous));
		}
		// Clearing the field lets showOptionPopup create a fresh popup next time.
		if(fragment.popup != null && fragment.popup.isShowing()) {
			fragment.popup.dismiss();
			fragment.popup = null;
		}
	}
}
