/*
 * Dismisses the dialog whose button was clicked; the button index is ignored and a null dialog is
 * skipped.
 */
package com.bridefen.android.pad.screen.home;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
	final BookDetailDialog fragment;

	DialogDismissListener(BookDetailDialog fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (dialog != null) {
			dialog.dismiss();
		}

	}
}
