/*
 * Watches one setting field and stores its text in the fragment's pendingValues under that field's
 * index.
 */
package com.bridefen.android.pad.screen.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps an edited text setting pending until Save.
 */
class SettingTextWatcher implements TextWatcher {
	final DebugSettingsFragment fragment;
	/**
	 * Identifies which setting this field edits.
	 */
	private final int index;

	SettingTextWatcher(DebugSettingsFragment fragment, int index) {
		this.fragment = fragment;
		this.index = index;
	}

	public void afterTextChanged(Editable s) {
		// Runs after every edit with the whole current text, so the stored value is always the
		// field's latest full content.
		fragment.pendingValues.append(index, s.toString());
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
