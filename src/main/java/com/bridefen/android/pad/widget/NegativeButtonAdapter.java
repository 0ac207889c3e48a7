/*
 * Bridges a view click on the dialog's negative button to the builder's negativeListener, passing
 * the dialog and BUTTON_NEGATIVE as though the dialog itself had dispatched the click.
 */
package com.bridefen.android.pad.widget;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonAdapter implements View.OnClickListener {

	final CustomDialogBuilder builder;

	private final MessageDialog dialog;

	NegativeButtonAdapter(CustomDialogBuilder builder, MessageDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}

}
