/*
 * Click handler that shuts down the controller's executor, so it accepts no new tasks, and then
 * closes the drawer.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

	final ControllerWindow controller;

	ExitClickListener(ControllerWindow controllerwindow) {
		super();
		controller = controllerwindow;
	}

	public void onClick(View view) {
		controller.executor.shutdown();
		controller.drawer.close();
	}
}
