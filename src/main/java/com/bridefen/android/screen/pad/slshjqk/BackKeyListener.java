/*
 * Dismisses a dialog when Back is released and consumes that event; any other key, and the Back
 * key-down, is left unhandled.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final IndependentPadActivity activity;

	BackKeyListener(IndependentPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only ACTION_UP counts, so one Back press closes the dialog once rather than on both down
		// and up.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismiss();
			return true;
		}
		return false;
	}

}
