/*
 * Receiver for the order screen: when a broadcast's pwd_id equals the id of the book OrderActivity
 * shows, it toasts pwd_message and finishes the activity. A broadcast with any other id does
 * nothing.
 */
package com.bridefen.android.pad.screen.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class PasswordReceiver extends BroadcastReceiver {

	final OrderActivity activity;

	PasswordReceiver(OrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int bookId = intent.getIntExtra("pwd_id", -1);
		if (bookId == this.activity.book.getId()) {
			String message = intent.getStringExtra("pwd_message");
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
