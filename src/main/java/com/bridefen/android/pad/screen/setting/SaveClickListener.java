/*
 * Saves every staged text value when the save button is tapped, or shows a no-change toast if
 * nothing is staged. The staged map is not cleared, so later taps save the same entries again.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bridefen.android.pad.R;

class SaveClickListener implements OnClickListener {
	final DebugSettingsFragment fragment;

	SaveClickListener(DebugSettingsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.pendingValues == null || fragment.pendingValues.size() == 0) {
			Toast.makeText(fragment.getActivity(), R.string.prompt_no_change, Toast.LENGTH_SHORT).show();
		} else {
			for(int i = 0; i < fragment.pendingValues.size(); i++) {
				// The key is the setting index, which saveTextSetting uses for both the preference
				// key and the static field.
				fragment.saveTextSetting(fragment.pendingValues.keyAt(i), (String) fragment.pendingValues.valueAt(i));
			}
		}
	}
}
