/*
 * On click, if the shared static PopupBase popup is showing, records the time on the owner,
 * dismisses the popup, then calls the owner's onDismiss.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final PopupBase owner;

	DialogDismissListener(PopupBase popupBase) {
		owner=popupBase;
	}

	@Override
	public void onClick(View v) {
		if (PopupBase.popup != null && PopupBase.popup.isShowing()) {
			owner.lastTime = System.currentTimeMillis();
			PopupBase.popup.dismiss();
			owner.onDismiss();
		}
	}

}
