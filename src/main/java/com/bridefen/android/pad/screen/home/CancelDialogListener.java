/*
 * Dismisses the dialog it is attached to when clicked; ShelfAdapter sets it as the
 * delete-confirmation dialog's cancel button.
 */
package com.bridefen.android.pad.screen.home;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final ShelfAdapter adapter;

	CancelDialogListener(ShelfAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null)
			dialog.dismiss();
	}
}
