package com.bridefen.android.pad.screen.setting;

import android.os.Message;

import com.bridefen.android.pad.api.LicenseChecker;

/**
 * Signs in off the main thread; the status goes to LoginHandler as message 3.
 */
class LoginThread extends Thread {
	final LoginFragment fragment;
	private final String name;
	private final String password;

	LoginThread(LoginFragment fragment, String name, String password) {
		this.fragment = fragment;
		this.name = name;
		this.password = password;
	}

	@Override
	public void run() {
		// LoginHandler reads only arg1; what is not checked.
		Message msg = new Message();
		msg.what = 3;
		// login blocks on the network, which is why it runs here. Its status code travels in arg1.
		msg.arg1 = LicenseChecker.getInstance().login(fragment.getActivity(), name, password);
		fragment.handler.sendMessage(msg);
	}
}
