/*
 * Opens the registration screen from the login screen on click, sliding it in with the
 * push_left_in animation while the login screen gets no exit animation.
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.R;

class RegisterLinkClickListener implements View.OnClickListener {
	final UserLoginActivity activity;

	RegisterLinkClickListener(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.startActivity(new Intent(activity, UserRegisterActivity.class));
		activity.overridePendingTransition(R.anim.push_left_in, 0);
	}
}
