package com.bridefen.android.advertise.wigdet;

import android.os.Handler;
import android.os.Message;

/**
 * The thumbnail column's timer: each tick selects the next thumbnail and queues the next tick,
 * until stopAutoScroll.
 */
class ScrollStepHandler extends Handler {

	final ScrollView view;

	ScrollStepHandler(ScrollView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message message) {
		// stopAutoScroll nulls the handler, so a tick that is already delivered ends the chain
		// here.
		if (view.autoScrollHandler == null)
			return;
		// Selection wraps inside setSelection, so the chain runs without end until stopped.
		view.selectNext();
		sendMessageDelayed(view.autoScrollHandler.obtainMessage(0), view.autoScrollDelay);
	}
}
