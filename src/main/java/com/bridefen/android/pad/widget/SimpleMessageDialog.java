/*
 * A MessageDialog subclass that only forwards both constructors and adds no behaviour of its own.
 */
package com.bridefen.android.pad.widget;

import android.content.Context;

public class SimpleMessageDialog extends MessageDialog {

	public SimpleMessageDialog(Context context, int theme) {
		super(context, theme);
	}

	public SimpleMessageDialog(Context context) {
		super(context);
	}
	
}
