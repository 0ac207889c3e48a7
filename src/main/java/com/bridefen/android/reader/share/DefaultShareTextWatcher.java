/*
 * Keeps the remaining-character label of a DefaultShareActivity in step with its editor by writing
 * straight into its package-visible fields.
 */
package com.bridefen.android.reader.share;

import android.text.Editable;
import android.text.TextWatcher;

class DefaultShareTextWatcher implements TextWatcher {
	final DefaultShareActivity activity; 
	private final String textFormat;

	DefaultShareTextWatcher(DefaultShareActivity activity, String textFormat) {
		this.activity = activity;
		this.textFormat = textFormat;
	}

	/**
	 * Reads the length from the static contentEditor; for example, 150 typed characters gives 140
	 * - 150 = -10.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.remainingWords = activity.maxWords - DefaultShareActivity.contentEditor.getText().length();
	}

	/**
	 * Runs before onTextChanged, so it shows the count from the previous edit; afterTextChanged
	 * then shows the updated one.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		activity.remainText.setText(String.format(textFormat, activity.remainingWords));
	}

	public void afterTextChanged(Editable s) {
		activity.remainText.setText(String.format(textFormat, activity.remainingWords));
	}

}
