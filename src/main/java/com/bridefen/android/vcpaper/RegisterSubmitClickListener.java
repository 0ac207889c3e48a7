package com.bridefen.android.vcpaper;

import android.view.View;

/**
 * Registers when the form passes validateInput, which toasts the first rule broken otherwise.
 */
class RegisterSubmitClickListener implements View.OnClickListener {
	final UserRegisterActivity activity;

	RegisterSubmitClickListener(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// Invalid input starts no task. Each valid press starts a new RegisterTask.
		if (activity.validateInput()) {
			new RegisterTask(activity).execute(new String[0]);
		}
	}
}
