/*
 * Handles the status a LoginThread sends. It reads only arg1; the what value of 3 is not checked.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.api.LicenseChecker;
import com.bridefen.android.pad.screen.ErrorHandler;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.home.MainTabFragment;

/**
 * On a passed login the account becomes the app's user and the manager screen replaces the form.
 */
class LoginHandler extends Handler {
	final LoginFragment fragment;

	LoginHandler(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 200 is the only success. Any other status, including the clients' 1 and 2, is shown
		// through ErrorHandler.
		if (msg.arg1 == 200) {
			// The account comes from LicenseChecker after its login call, and its id is copied
			// into AppSettings.
			MyApplication.user = LicenseChecker.getInstance().getUser();
			AppSettings.userId = MyApplication.user.getId();
			// No back stack entry is added, so Back does not return to the filled form.
			fragment.getFragmentManager().beginTransaction()
					.replace(R.id.main_fragment_content, new ManagerFragment(), MainTabFragment.TAG_MANAGER)
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
		} else {
			ErrorHandler.showError(fragment.getActivity(), msg.arg1);
		}
	}
}
