/*
 * Checks that both sign-in fields are filled before handing them to the fragment's login.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.R;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		String name = fragment.nameEdit.getText().toString().trim();
		String password = fragment.passwordEdit.getText().toString().trim();
		// Both values are trimmed first, so a field of only spaces counts as empty and shows the
		// tip instead of starting a sign-in.
		if ("".equals(name) || "".equals(password)) {
			Toast.makeText(fragment.getActivity(), R.string.tip_fill_all_fields, Toast.LENGTH_SHORT).show();
			return;
		}
		fragment.login(name, password);
	}
}
