/*
 * Shows the registration form and wires its inputs. A length watcher caps the username, and the
 * submit button goes to RegisterClickListener. register runs RegisterThread in the background, and
 * its results are meant for this fragment's LoginResultHandler.
 */
package com.bridefen.android.pad.screen.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterFragment extends BaseFragment {

	private static final int MIN_LENGTH = 6;
	private static final int MAX_NAME_LENGTH = 12;

	protected static final int REQUEST_PROFILE = 19;

	EditText emailInput;
	EditText passwordInput;
	EditText confirmInput;
	EditText usernameInput;
	private Button submitButton;

	/**
	 * One watcher instance is shared with the username field, and its overLimit flag reflects that
	 * field's latest change.
	 */
	TextWatcher lengthWatcher = new LengthLimitWatcher(this);

	View.OnClickListener submitListener = new RegisterClickListener(this);

	@SuppressLint("HandlerLeak")
	Handler handler = new LoginResultHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		View v = null;
		// With no parent, no view is inflated and null is returned, so bindViews never runs and
		// the input fields stay null.
		if (parent != null) {
			v = inflater.inflate(R.layout.first_setting, null);
			bindViews(v);
		}
		return v;
	}

	private void bindViews(View v) {
		usernameInput = (EditText) v.findViewById(R.id.username_edit);
		usernameInput.addTextChangedListener(lengthWatcher);
		emailInput = (EditText) v.findViewById(R.id.email_edit);
		passwordInput = (EditText) v.findViewById(R.id.password_edit);
		confirmInput = (EditText) v.findViewById(R.id.confirm_edit);
		submitButton = (Button) v.findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(submitListener);
	}

	// Allows letters, digits, underscores and CJK characters only.
	public static boolean isValidUsername(String username) {
		if (username == null || username.trim().length() == 0) {
			return false;
		}
		String patternStr = "^[a-zA-Z0-9_\u4E00-\u9FA5]+$";
		// The pattern is compiled on each call. For example, "user_01" matches, while "a b" and
		// "a-b" fail because space and hyphen are outside the class.
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(username);
		return matcher.matches();
	}

	final void register(String username, String password, String email) {
		// RegisterThread takes email before password, the reverse of this method's parameter
		// order.
		new RegisterThread(this, username, email, password).start();
	}
}
