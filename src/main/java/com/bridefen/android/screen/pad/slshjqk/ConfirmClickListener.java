/*
 * Confirming the information dialog closes it and leaves through launchHome(2), which chooses the
 * reader or the home screen from the app settings.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final IndependentPadActivity activity;

	ConfirmClickListener(IndependentPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
		activity.launchHome(2);
	}

}
