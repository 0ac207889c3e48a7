/*
 * Closes the registration activity on click, so the screen beneath it shows again.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
	final UserRegisterActivity activity;

	RegisterBackClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
