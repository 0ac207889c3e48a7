/*
 * Runs the password change for ManagerFragment on a background thread, with the user name and both
 * passwords given at construction. It posts the status as message 2 to the fragment's handler,
 * which ResultHandler treats as the password result.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Message;

import com.bridefen.android.pad.api.LicenseChecker;

class SaveThread extends Thread {

	final ManagerFragment fragment;
	
	private final String userName;
	private final String oldPassword;
	private final String password;
	
	SaveThread(ManagerFragment fragment, String userName, String oldPassword, String password) {
		super();
		this.fragment = fragment;
		this.userName = userName;
		this.oldPassword = oldPassword;
		this.password = password;
	}

	@Override
	public void run() {
		int statusCode = LicenseChecker.getInstance().changePassword(fragment.getActivity(), this.userName, this.oldPassword, this.password);
		
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = statusCode;
		fragment.handler.sendMessage(msg);
	}
}
