/*
 * Receives the clear-cache outcome on the dialog's thread, closes the progress dialog and toasts
 * the text stored under "msg".
 */
package com.bridefen.android.reader.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ClearCacheHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// dialog.handler is this object once the dialog's construction has finished.
		if (dialog.handler != null) {
			dialog.progressDialog.dismiss();
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String version = data.getString("msg");
			Toast.makeText(dialog.getContext(), version, Toast.LENGTH_SHORT)
					.show();
		}
	}

	final ClearCacheDialog dialog;

	ClearCacheHandler(ClearCacheDialog clearCacheDialog) {
		dialog = clearCacheDialog;
	}
}
