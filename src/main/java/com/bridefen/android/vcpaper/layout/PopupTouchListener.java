/*
 * Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener; ACTION_UP
 * closes the popup if it is showing, then returns false.
 */
package com.bridefen.android.vcpaper.layout;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
	final ContentPopup owner;

	PopupTouchListener(ContentPopup owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_UP:
			if (owner.popup != null&&owner.popup.isShowing()) {
				owner.popup.dismiss();
			}
			default:
				break;
		}
		return false;
	}
}
