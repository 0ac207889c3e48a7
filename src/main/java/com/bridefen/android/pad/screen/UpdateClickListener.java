package com.bridefen.android.pad.screen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The update prompt's buttons: with an activity, opens the new version's download address;
 * without, only closes.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	UpdateClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The dialog closes on every button. Navigation also needs updateInfo with a client URL,
		// which is set before the prompt is shown.
		if (activity != null && MyApplication.updateInfo.getClient().getUrl() != null) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(MyApplication.updateInfo.getClient().getUrl())));
		}
	}
}
