/*
 * Keeps the username field at no more than 12 characters. It trims any extra input and shows a
 * short toast.
 */
package com.bridefen.android.pad.screen.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;

class LengthLimitWatcher implements TextWatcher {

	final RegisterFragment fragment;

	/**
	 * Records whether the last change went past the limit.
	 */
	boolean overLimit;

	LengthLimitWatcher(RegisterFragment fragment) {
		super();
		this.fragment = fragment;
		overLimit = false;
	}

	// Cuts the text back to 12 characters and tells the user.
	@Override
	public void afterTextChanged(Editable editable) {
		overLimit = editable.length() > 12;
		if (overLimit) {
			int last = editable.length() - 1;
			Toast.makeText(
					MyApplication.appContext,
					MyApplication.appContext.getResources().getString(
							R.string.length_limit), Toast.LENGTH_SHORT).show();
			// For example, 15 characters give last 14, so characters 12 to 14 are deleted. That
			// edit calls this watcher again with length 12, which does nothing.
			editable.delete(12, last + 1);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}
}
