/*
 * Closes the login screen on click without attempting any login.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class LoginBackClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	LoginBackClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
