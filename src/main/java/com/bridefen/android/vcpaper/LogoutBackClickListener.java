/*
 * Closes the logout screen on click without logging out.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class LogoutBackClickListener implements View.OnClickListener {
	final UserLogoutActivity activity;

	LogoutBackClickListener(UserLogoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
