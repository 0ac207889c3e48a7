/*
 * Starts a download with a fee once the dialog button is pressed. It packs the request id, the
 * typed fee, fixed order settings and the DownloadRequest itself into extras, starts
 * DownloadService with them, closes the dialog and shows the detail dialog's progress.
 */
package com.bridefen.android.pad.screen.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.bridefen.android.pad.down.DownloadRequest;
import com.bridefen.android.pad.down.DownloadService;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final DownloadRequest task;
	private final EditText feeInput;
	private final Activity activity;
	final BookDetailDialog fragment;

	DownloadConfirmListener(BookDetailDialog fragment, DownloadRequest task, EditText feeInput,
			Activity activity) {
		this.fragment = fragment;
		this.task = task;
		this.feeInput = feeInput;
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		bundle.putString("action", "start");
		bundle.putInt("id", task.getId());
		// The fee is passed as raw text without parsing, so an empty input sends an empty string.
		bundle.putString("fee", feeInput.getText().toString());
		bundle.putString("OrderType", "onetime");
		bundle.putString("OrderMethod", "key");
		bundle.putInt("type", 19);
		bundle.putSerializable("task", task);

		Intent intent = new Intent(activity, DownloadService.class);
		intent.putExtras(bundle);
		activity.startService(intent);
		// A null dialog is skipped, but the service has already been asked to start by this point.
		if(dialog != null) dialog.dismiss();
		fragment.showProgress();
	}
}
