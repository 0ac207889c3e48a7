/*
 * A background thread whose run only posts a PageJumpRunnable to the Activity's UI thread, so the
 * context must be an Activity; the runnable reaches the controller through this thread's field.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;

class UiPostThread extends Thread {
	final ControllerWindow controller;
	private final Context context;
	private final LayoutData readerInfo;

	UiPostThread(final ControllerWindow controller, final Context context,final LayoutData readerInfo) {
		super();
		this.controller = controller;
		this.context = context;
		this.readerInfo = readerInfo;
	}

	@Override
	public void run() {
		((Activity) this.context).runOnUiThread(new PageJumpRunnable(this, this.readerInfo, this.context));
	}
}
