/*
 * Builds the signed-in user's account panel from fragment_manager and wires its four buttons to
 * small listener objects, each built with this fragment, that call back into the package-level
 * methods here. The name shown comes from MyApplication.user, which must be set before the view is
 * created. Logout and password change do not run on the calling thread: each starts a thread
 * object built with this fragment. Showing downloads swaps the shared main content container, so
 * the panel stays on the back stack beneath the list.
 */
package com.bridefen.android.pad.screen.setting;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.home.MainTabFragment;
import com.bridefen.android.pad.widget.MessageDialog;

/**
 * The signed-in user's panel: the name, a password change section that opens and closes, the
 * download list, and logout after a confirmation.
 */
public class ManagerFragment extends BaseFragment {
	Handler handler = new ResultHandler(this);
	View passwordLayout;
	View arrowView;
	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmPasswordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// MyApplication.user is read with no null check, so creating this view with nobody signed
		// in throws a NullPointerException.
		View v = inflater.inflate(R.layout.fragment_manager, null);
		((TextView) v.findViewById(R.id.user_name)).setText(MyApplication.user.getName());
		passwordLayout = v.findViewById(R.id.password_layout);
		arrowView = v.findViewById(R.id.arrow);
		oldPasswordEdit = (EditText) v.findViewById(R.id.old_pwd_edit);
		newPasswordEdit = (EditText) v.findViewById(R.id.new_pwd_edit);
		confirmPasswordEdit = (EditText) v.findViewById(R.id.confirm_pwd_edit);
		// Each listener holds this fragment rather than a view, so its click ends in one of the
		// final methods below.
		v.findViewById(R.id.password_toggle).setOnClickListener(new ToggleClickListener(this));
		v.findViewById(R.id.pwd_submit).setOnClickListener(new PasswordSubmitListener(this));
		v.findViewById(R.id.downloads_btn).setOnClickListener(new DownloadsClickListener(this));
		v.findViewById(R.id.logout_btn).setOnClickListener(new LogoutClickListener(this));
		return v;
	}

	final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// This uses passwordLayout's window token, so it works only after onCreateView has set
		// that field and the view is attached to a window.
		imm.hideSoftInputFromWindow(passwordLayout.getWindowToken(), 0);
	}

	/** The download list on the back stack, as the register form; Back (MainTabFragment) pops it. */
	final void showDownloads() {
		getFragmentManager().beginTransaction()
				.replace(R.id.main_fragment_content, new DownloadListFragment(), MainTabFragment.TAG_MCP)
				.addToBackStack(null).commit();
	}

	final void confirmLogout() {
		// The adapter is given this fragment, so the dialog's answer can reach it; the logout work
		// itself is in logout below.
		MessageDialog.showMessageDialog(getActivity(), getString(R.string.acc_logout), getString(R.string.acc_logout_confirm),
				true, true, new ActionCallbackAdapter(this));
	}

	final void logout() {
		// SettingsTest calls this directly and then expects the login screen to appear and
		// MyApplication.user to be null.
		new CountLoadThread(this).start();
	}

	/** The server replaces the password only when the current one is right (else 401). */
	final void changePassword(String oldPwd, String newPwd) {
		// The account name is taken from MyApplication.user at call time, not from the form, so
		// only the two passwords come from the caller.
		new SaveThread(this, MyApplication.user.getName(), oldPwd, newPwd).start();
	}
}
