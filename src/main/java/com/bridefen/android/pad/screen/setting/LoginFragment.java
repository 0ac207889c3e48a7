/*
 * Builds the sign-in form and wires its button and register link. login runs the sign-in on a
 * LoginThread, which reports the status to this fragment's handler. showRegister swaps in the
 * register form.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.home.MainTabFragment;

/**
 * Sign-in form: name and password go to LoginThread, the result to LoginHandler; the link opens
 * the register form on the back stack.
 */
public class LoginFragment extends BaseFragment {
	EditText nameEdit;
	EditText passwordEdit;
	/**
	 * A Handler made with no looper binds to the thread that builds the fragment. LoginThread's
	 * result is therefore handled there rather than on the worker.
	 */
	Handler handler = new LoginHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_login, null);
		nameEdit = (EditText) v.findViewById(R.id.login_name);
		passwordEdit = (EditText) v.findViewById(R.id.login_pwd);
		v.findViewById(R.id.login_btn).setOnClickListener(new LoginClickListener(this));
		v.findViewById(R.id.register_link).setOnClickListener(new RegisterLinkListener(this));
		return v;
	}

	final void login(String name, String password) {
		// Each call starts a new thread, so every accepted tap sends its own sign-in request.
		new LoginThread(this, name, password).start();
	}

	final void showRegister() {
		// addToBackStack(null) lets Back return from the register form to this one.
		getFragmentManager().beginTransaction()
				.replace(R.id.main_fragment_content, new RegisterFragment(), MainTabFragment.TAG_REGISTER)
				.addToBackStack(null).commit();
	}
}
