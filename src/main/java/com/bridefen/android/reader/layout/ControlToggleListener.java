/*
 * Each click on the controller overlay flips a video's control bar between shown and hidden, and
 * keeps the owner's controlShown flag in step with what it set.
 */
package com.bridefen.android.reader.layout;

import android.view.View;
import android.view.View.OnClickListener;

class ControlToggleListener implements OnClickListener {
	final VideoLayoutItem owner;

	ControlToggleListener(VideoLayoutItem owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (!owner.controlShown) {
			owner.showControls(true);
			owner.controlShown = true;
		} else {
			owner.hideControls(true);
			owner.controlShown = false;
		}
	}
}
