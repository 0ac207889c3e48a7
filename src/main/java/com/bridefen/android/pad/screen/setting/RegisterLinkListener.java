/*
 * Forwards a tap on the register link to the login fragment's showRegister.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;

class RegisterLinkListener implements View.OnClickListener {
	final LoginFragment fragment;

	RegisterLinkListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.showRegister();
	}
}
