/*
 * Dismisses the clicked dialog when there is one, then reports the negative choice to the wrapped
 * DialogCallback.
 */
package com.bridefen.android.pad.widget;

import android.content.DialogInterface;

class NegativeClickListener implements
		DialogInterface.OnClickListener {
	private final DialogCallback listener;
	NegativeClickListener(DialogCallback listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(DialogInterface dialog,int which) {
		if(dialog!=null) {
			dialog.dismiss();
		}
		listener.onNegative();
	}

}
