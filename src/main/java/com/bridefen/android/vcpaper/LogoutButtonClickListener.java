/*
 * Forwards the click, with its view, to the logout screen's accountIS_logout_user_onClick.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class LogoutButtonClickListener implements View.OnClickListener {
	final UserLogoutActivity activity;

	LogoutButtonClickListener(UserLogoutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.accountIS_logout_user_onClick(v);
	}
}
