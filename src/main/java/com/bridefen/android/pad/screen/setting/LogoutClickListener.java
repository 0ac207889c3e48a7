/*
 * Forwards a tap to the manager fragment's confirmLogout.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
	final ManagerFragment fragment;

	LogoutClickListener(ManagerFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.confirmLogout();
	}
}
