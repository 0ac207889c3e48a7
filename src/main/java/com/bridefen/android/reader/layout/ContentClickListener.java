/*
 * Click listener for the content layout; it stores the controller, but its onClick does nothing.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

class ContentClickListener implements View.OnClickListener {
	final ControllerWindow controller;

	ContentClickListener(final ControllerWindow controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(final View v) {
	}
}
