/*
 * Shows the signed-in name from PaperReader.account, which must be non-null when this screen
 * opens, and wires the back and logout buttons to listener objects. accountIS_logout_user_onClick
 * runs a LogoutTask with no arguments.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;

public class UserLogoutActivity extends Activity {

	ProgressBar progressBar;

	protected void onCreate(Bundle savedInstanceState) {
		// The search layout set here is replaced by the logout layout before any view is found.
		setContentView(R.layout.vc_reader_news_search);
		super.onCreate(savedInstanceState);
		getWindow()
				.setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vc_reader_user_logout);
		((Button) findViewById(R.id.newsfavilatelisttitle_back))
				.setOnClickListener(new LogoutBackClickListener(this));
		progressBar = ((ProgressBar) findViewById(R.id.loading_progress));

		((TextView) findViewById(R.id.vc_reader_accountIS_replace_name))
				.setText(PaperReader.account.getName());
		((Button) findViewById(R.id.vc_reader_accountIS_logout_user))
				.setOnClickListener(new LogoutButtonClickListener(this));
	}

	/**
	 * Public, void and taking a View: the form Android requires for an android:onClick handler
	 * named in a layout.
	 */
	public void accountIS_logout_user_onClick(View v) {
		new LogoutTask(this).execute(new String[0]);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}

}
