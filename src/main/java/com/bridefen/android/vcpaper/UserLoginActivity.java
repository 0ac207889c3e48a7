/*
 * Shows the login form. The title bar's back and right buttons and the register link get listener
 * objects built with this activity. The name and password fields, progress bar and loginUser are
 * package-visible, so those listeners can reach them. The layout set first is replaced by the
 * login layout before any view is looked up.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridefen.android.models.Product;
import com.bridefen.android.pad.test.R;

public class UserLoginActivity extends Activity {

	ProgressBar progressBar;
	Product loginUser;
	EditText nameEdit;
	EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.vc_reader_news_search);
		super.onCreate(savedInstanceState);
		getWindow()
				.setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vc_reader_user_login);
		((Button) findViewById(R.id.newsfavilatelisttitle_back))
				.setOnClickListener(new LoginBackClickListener(this));

		nameEdit = (EditText) findViewById(R.id.vc_reader_login_name);
		passwordEdit = (EditText) findViewById(R.id.vc_reader_login_passwd);

		// The shared title bar's right button serves as the login button.
		Button loginBtn = (Button) findViewById(R.id.newsfavilatelisttitle_rightbtn);
		// The right button is hidden by default in the shared title layout.
		loginBtn.setVisibility(View.VISIBLE);
		loginBtn.setText(getString(R.string.vc_reader_login));
		loginBtn.setOnClickListener(new LoginClickListener(this));

		((TextView) findViewById(R.id.vc_reader_dialog_register_click))
				.setOnClickListener(new RegisterLinkClickListener(this));

		progressBar = ((ProgressBar) findViewById(R.id.loading_progress));
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}

}
