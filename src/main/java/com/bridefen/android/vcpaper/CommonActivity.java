/*
 * Registers a receiver in onCreate that finishes the screen on FINISH_ACTION, and unregisters it
 * in onDestroy.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Base of the newspaper's plain screens: each closes when the app broadcasts FINISH_ACTION.
 */
public class CommonActivity extends Activity {
	public static final String FINISH_ACTION = "com.bridefen.android.vcpaper.FINISH";

	private ActivityFinishReceiver finishReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishReceiver = new ActivityFinishReceiver(this);
		// Not exported: other apps cannot deliver this action, but the app's own broadcasts can.
		registerReceiver(finishReceiver, new IntentFilter(FINISH_ACTION), RECEIVER_NOT_EXPORTED);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}
}
