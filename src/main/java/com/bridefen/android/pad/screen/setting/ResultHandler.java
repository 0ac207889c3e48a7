/*
 * Applies results from ManagerFragment's background work on the handler's thread. Message 1
 * carries the logout status: on success it clears the stored user and replaces the main content
 * with a LoginFragment. Message 2 carries the password change status: on success it hides the
 * keyboard, clears the three password fields and collapses the password section. Failures go to
 * ErrorHandler.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.ErrorHandler;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.MyApplication;

import java.net.HttpURLConnection;

class ResultHandler extends Handler {
	
	final ManagerFragment fragment;

	ResultHandler(ManagerFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if(msg.arg1 == HttpURLConnection.HTTP_OK) {
				MyApplication.user = null;
				AppSettings.userId = null;
				FragmentManager fm = fragment.getFragmentManager();
				// The fragment manager can be null once the fragment is detached, and the screen
				// switch is then skipped.
				if(fm != null) {
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.main_fragment_content, new LoginFragment(), "login")
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
					.commit();
						
				}
			} else {
				ErrorHandler.showError(fragment.getActivity(), msg.arg1);
			}
			break;
		case 2:
			if(msg.arg1 == HttpURLConnection.HTTP_OK) {
				fragment.hideSoftInput();
				fragment.oldPasswordEdit.setText(null);
				fragment.newPasswordEdit.setText(null);
				fragment.confirmPasswordEdit.setText(null);
				if(fragment.passwordLayout.getVisibility() == View.VISIBLE) {
					fragment.passwordLayout.setVisibility(View.GONE);
				}
			} else {
				// A 401 is reported to ErrorHandler as code 411 instead. Every other failure code
				// is passed through unchanged.
				if(msg.arg1 == 401) {
					ErrorHandler.showError(fragment.getActivity(), 411);
				}else{
					ErrorHandler.showError(fragment.getActivity(), msg.arg1);
				}
			}
			break;
		default:
			break;
		}
	}
}
