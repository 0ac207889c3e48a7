/*
 * Click listener that closes its ShareSettingActivity, used as a back control; the clicked view is
 * ignored.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class ShareSettingBackListener implements View.OnClickListener {
	final ShareSettingActivity activity;
	
	ShareSettingBackListener(ShareSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
