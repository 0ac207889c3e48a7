/*
 * Receives the update check's answer, closes the progress dialog if there is one, and shows the
 * result text in the version view.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;

import com.baidu.autoupdatesdk.CPCheckUpdateCallback;
import com.bridefen.android.pad.R;

/**
 * Shows the answer of the update check under the version section.
 */
class UpdateCallback implements CPCheckUpdateCallback {
	final AboutFragment fragment;

	UpdateCallback(AboutFragment fragment) {
		this.fragment = fragment;
	}

	public void onCheckUpdateCallback(String versionName) {
		// Checked because the dialog is created only by the version tap, so a check started
		// elsewhere has none.
		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		// A null versionName means no update. The text then quotes this build's Version_Num
		// resource; otherwise it names the new version.
		fragment.versionView.setText(versionName == null ? fragment.getString(R.string.about_no_update,
				fragment.getString(R.string.Version_Num)) : fragment.getString(R.string.about_new_version, versionName));
		fragment.versionView.setVisibility(View.VISIBLE);
	}
}
