/*
 * Calls the license checker's register off the UI thread with the stored username, email and
 * password, then sends the status as arg1 with what 19, the code LoginResultHandler acts on, to
 * the fragment's handler.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Message;

import com.bridefen.android.pad.api.LicenseChecker;

/**
 * 注册线程
 * 
 */
class RegisterThread extends Thread {
	final RegisterFragment fragment;
	
	private final String username;
    private final String email;
    private final String password;
	
    RegisterThread(RegisterFragment domain, String u, String e, String p) {
		super();
		fragment = domain;
		username = u;
		email = e;
		password = p;
	}

	@Override
    public void run() {
        int ret = LicenseChecker.getInstance().register(fragment.getActivity(), username, email, password);
        Message msg = new Message();
        msg.what = 19;
        msg.arg1 = ret;
        fragment.handler.sendMessage(msg);
    }
}
