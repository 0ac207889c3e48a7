/*
 * Confirm-button handler that swaps the dialog for a progress dialog and deletes the cache on a
 * new thread through ClearCacheTask.
 */
package com.bridefen.android.reader.dialogs;

import android.app.ProgressDialog;
import android.view.View;

import java.io.File;

class ClearCacheConfirmListener implements View.OnClickListener {
	private final File cacheDir;
	final ClearCacheDialog dialog;

	ClearCacheConfirmListener(ClearCacheDialog clearCacheDialog, File _cacheDir) {
		dialog = clearCacheDialog;
		cacheDir = _cacheDir;
	}

	@Override
	public void onClick(View v) {
		// If the cache directory is missing, the tap does nothing and the dialog stays open.
		if (cacheDir.exists()) {
			dialog.dismiss();
			dialog.progressDialog = new ProgressDialog(dialog.getContext());
			dialog.progressDialog.show();
			new Thread(new ClearCacheTask(this, cacheDir)).start();
		}
	}
}
