package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.model.PageNode;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * The overlay of a hotspot's page popup: closing it lets the hotspot open the popup again.
 */
class FormOverlay extends OverlayPanel {

	final FormPopup popup;

	FormOverlay(FormPopup popup, Context context, AbsoluteLayout layout, LayoutData page, PageNode pageInfo) {
		super(context, layout, page, pageInfo);
		this.popup = popup;
	}

	@Override
	public void close() {
		super.close();
		// This runs after the panel itself has closed; false lets the hotspot open its popup again
		// on the next tap.
		popup.notifyCallback(false);
	}
}
