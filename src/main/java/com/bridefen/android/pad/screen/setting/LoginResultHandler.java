/*
 * Receives the status RegisterThread sends with what 19. On status 200 it stores the checker's
 * user in MyApplication and its id in AppSettings, then swaps the register screen for a new
 * ManagerFragment tagged "manager" with a fade. Any other message, including one with another
 * what, shows an error for arg1.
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

class LoginResultHandler extends Handler {
	final RegisterFragment fragment;
	
	LoginResultHandler(RegisterFragment domain){
		fragment = domain;
	}

	@Override
	public void handleMessage(Message msg) {
        if (msg.what == 19 && msg.arg1 == 200) {
        	MyApplication.user = LicenseChecker.getInstance().getUser();
        	AppSettings.userId = MyApplication.user.getId();
        	FragmentTransaction t = fragment.getFragmentManager().beginTransaction();
			ManagerFragment managerFragment = new ManagerFragment();
			t.remove(fragment);
            t.replace(R.id.main_fragment_content, managerFragment, "manager");
            t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
	        t.commit();
        } else {
            ErrorHandler.showError(fragment.getActivity(), msg.arg1);
        }
	}
}
