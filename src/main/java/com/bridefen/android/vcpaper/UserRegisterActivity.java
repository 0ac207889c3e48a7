/*
 * Collects the name, email, password and confirmation for registration, and the right title button
 * gets a submit listener built with this activity. validateInput trims each field and stores the
 * results in the package-visible name, email and password fields. It runs its checks in a fixed
 * order, showing a toast and returning false at the first failure, and returns true only when
 * every check passes.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.util.ColorParser;

public class UserRegisterActivity extends Activity {
	/**
	 * Password length bounds are both inclusive: 6 and 30 characters pass, while 5 and 31 fail.
	 */
	private static final int MIN_PASSWORD_LENGTH = 6;
	private static final int MAX_PASSWORD_LENGTH = 30;
	/**
	 * Longest accepted user name, counted after trimming.
	 */
	private static final int MAX_NAME_LENGTH = 30;
	private EditText nameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText emailEdit;
	String name;
	String email;
	String password;
	private String confirmPassword;
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow()
				.setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vc_reader_user_register);
		((Button) findViewById(R.id.newsfavilatelisttitle_back))
				.setOnClickListener(new RegisterBackClickListener(this));
		Button registerBtn = (Button) findViewById(R.id.newsfavilatelisttitle_rightbtn);

		registerBtn.setVisibility(View.VISIBLE);
		registerBtn.setText(getString(R.string.vc_reader_register));

		registerBtn.setOnClickListener(new RegisterSubmitClickListener(this));

		progressBar = (ProgressBar) findViewById(R.id.loading_progress);
		nameEdit = (EditText) findViewById(R.id.vc_reader_register_name);
		emailEdit = ((EditText) findViewById(R.id.vc_reader_register_email));
		passwordEdit = ((EditText) findViewById(R.id.vc_reader_register_passwd));
		confirmEdit = ((EditText) findViewById(R.id.vc_reader_register_passwd_again));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}

	final boolean validateInput() {
		boolean valid = false;
		name = nameEdit.getText().toString().trim();
		email = emailEdit.getText().toString().trim();
		// Trimming comes before the length checks, so surrounding spaces do not count: "  abc123 "
		// becomes "abc123", length 6, which passes.
		password = passwordEdit.getText().toString().trim();
		confirmPassword = confirmEdit.getText().toString().trim();

		// Emptiness is checked first, so the checks below can rely on each value having text.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email)
				|| TextUtils.isEmpty(password)
				|| TextUtils.isEmpty(confirmPassword)) {
			Toast.makeText(this,
					getString(R.string.vc_reader_write_full_content), Toast.LENGTH_SHORT).show();
			return valid;
		}

		if (name.length() > MAX_NAME_LENGTH) {
			Toast.makeText(this,
					getString(R.string.vc_reader_toast_user_limit_name), 0)
					.show();
			return valid;
		}

		// The rules for name content and email format live in ColorParser; only its result decides
		// which toast is shown.
		if (!ColorParser.isValidName(name)) {
			Toast.makeText(
					this,
					getString(R.string.vc_reader_toast_user_limit_name_with_letter),
					0).show();
			return valid;
		}

		if (!ColorParser.isEmail(email)) {
			Toast.makeText(this,
					getString(R.string.vc_reader_toast_user_error_mail), 0)
					.show();
			return valid;
		}

		if (password.length() < MIN_PASSWORD_LENGTH) {
			Toast.makeText(
					this,
					getString(R.string.vc_reader_toast_user_limit_password_min),
					0).show();
			return valid;
		}

		if (password.length() > MAX_PASSWORD_LENGTH) {
			Toast.makeText(
					this,
					getString(R.string.vc_reader_toast_user_limit_password_max),
					0).show();
			return valid;
		}

		// A password that ColorParser rates as simple is rejected even when its length is within
		// bounds.
		if (ColorParser.isSimplePassword(password)) {
			Toast.makeText(
					this,
					getString(R.string.vc_reader_toast_user_limit_password_simpleness),
					0).show();

			return valid;
		}

		// Compared after both are trimmed, so "secret1" and "secret1 " count as equal.
		if (!confirmPassword.equals(password)) {
			Toast.makeText(
					this,
					getString(R.string.vc_reader_toast_user_differ_password), 0)
					.show();
			return valid;
		}
		valid = true;
		return valid;
	}

}
