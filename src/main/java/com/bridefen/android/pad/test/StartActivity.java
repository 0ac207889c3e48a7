/*
 * Shows a full-screen start layout and at once forwards to the book reader. It passes the book
 * key, the "singlebook" root path and the caller's "next" extra, then finishes itself.
 */
package com.bridefen.android.pad.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bridefen.android.reader.mainfile.Reader;

public class StartActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.my_scale_action,R.anim.my_alpha_action);
		setContentView(R.layout.start);
		// Defaults to 0 when the launching intent carries no "next" extra.
		int next = getIntent().getIntExtra("next", 0);
		Intent intent = new Intent(StartActivity.this, Reader.class);
		Bundle bundle = new Bundle();
		bundle.putString("key", getString(R.string.book_key));
		bundle.putString("rootPath", "singlebook");
		bundle.putInt("next", next);
		intent.putExtras(bundle);
		startActivity(intent);
		
		overridePendingTransition(R.anim.my_scale_action,R.anim.my_alpha_action);
		finish();
	}
}
