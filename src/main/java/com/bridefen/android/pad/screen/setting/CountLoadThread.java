/*
 * Calls LicenseChecker's logout on a background thread. It posts the status code as message 1 to
 * the fragment's handler, which ResultHandler treats as the logout result.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Message;

import com.bridefen.android.pad.api.LicenseChecker;

class CountLoadThread extends Thread {

	final ManagerFragment fragment;
	
	CountLoadThread(ManagerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		int statusCode = LicenseChecker.getInstance().logout();
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = statusCode;
		fragment.handler.sendMessage(msg);
	}
}
