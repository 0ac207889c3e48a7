/*
 * Shows the start layout and launches a PaperLoadTask, which loads the product in the background
 * and then replaces this screen with the paper reader.
 */
package com.bridefen.android.pad.test;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;

import com.bridefen.android.vcpaper.CommonActivity;

public class StartPaperActivity extends CommonActivity{
	/**
	 * Package-visible so that PaperLoadTask can dismiss and clear it.
	 */
	ProgressDialog progressDialog = null;
	private String key;
	private static final String TAG = "StartActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.start);
		PaperLoadTask paperLoadTask = new PaperLoadTask(StartPaperActivity.this);
		paperLoadTask.execute();
	}
}
