/*
 * Closes the clear-cache dialog without deleting anything when its cancel button is tapped.
 */
package com.bridefen.android.reader.dialogs;

import android.view.View;

class ClearCacheCancelListener implements View.OnClickListener {
	final ClearCacheDialog dialog;

	ClearCacheCancelListener(ClearCacheDialog clearCacheDialog) {
		dialog = clearCacheDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();

	}
}
