/*
 * Exit button handler: shuts down the executor, starts the drawer close animation and asks the
 * Reader to exit, so controller.reader must be set.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

class ExitReaderClickListener implements View.OnClickListener {
	final ControllerWindow controller;

	ExitReaderClickListener(final ControllerWindow controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onClick(final View v) {
		controller.executor.shutdown();
		controller.drawer.animateClose();
		controller.reader.exitReader();
	}
}
