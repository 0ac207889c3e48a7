/*
 * Opens a ShareDialog bound to the context, which must be an Activity. It then closes the drawer
 * and shuts down the controller's executor so it accepts no more tasks.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.dialogs.ShareDialog;

class ShareDialogClickListener implements View.OnClickListener {

	final ControllerWindow controller;
	private final Context context;

	ShareDialogClickListener(ControllerWindow controllerwindow,
			Context paramContext) {
		super();
		controller = controllerwindow;
		context = paramContext;
	}

	public void onClick(View view) {
		ShareDialog sd = new ShareDialog(context, R.style.shareDilog);
		sd.bindActivity((Activity) context);
		sd.show();
		controller.drawer.close();
		controller.executor.shutdown();

	}
}
