/*
 * Turns a confirmation dialog's answer into an action on ManagerFragment: the positive choice
 * calls logout, and the negative choice does nothing.
 */
package com.bridefen.android.pad.screen.setting;

import com.bridefen.android.pad.widget.DialogCallback;

class ActionCallbackAdapter implements DialogCallback {

	final ManagerFragment fragment;
	
	ActionCallbackAdapter(ManagerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onPositive() {
		fragment.logout();
	}

	@Override
	public void onNegative() {
	}
}
