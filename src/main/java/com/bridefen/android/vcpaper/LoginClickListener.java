package com.bridefen.android.vcpaper;

import android.view.View;

/**
 * Logs in with the name and password typed in.
 */
class LoginClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	LoginClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Only the name is trimmed; the password is sent exactly as typed.
		new LoginTask(activity).execute(activity.nameEdit.getText().toString().trim(),
				activity.passwordEdit.getText().toString());
	}
}
