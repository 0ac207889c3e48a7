/*
 * Forwards a click to controller.startDelayedRefresh with the context and layout data captured at
 * construction; the clicked view itself is not used.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

class ShareItemClickListener implements View.OnClickListener {

	final ControllerWindow controller;
	private final Context context;
	private final LayoutData data;

	ShareItemClickListener(ControllerWindow controllerwindow,
			Context paramContext, LayoutData layoutdata) {
		super();
		controller = controllerwindow;
		context = paramContext;
		data = layoutdata;
	}

	public void onClick(View view) {
		controller.startDelayedRefresh(context, data);
	}
}
