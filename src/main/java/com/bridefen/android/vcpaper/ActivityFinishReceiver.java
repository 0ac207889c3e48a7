/*
 * Broadcast receiver that closes the CommonActivity it was built with whenever any broadcast
 * reaches it, without checking the intent's action or extras.
 */
package com.bridefen.android.vcpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收activity finish的notification, 关闭activity.
 *
 */
class ActivityFinishReceiver extends BroadcastReceiver {
	final CommonActivity activity;

	ActivityFinishReceiver(CommonActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
