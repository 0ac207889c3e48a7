package com.bridefen.android.advertise.wigdet;

import android.os.Handler;
import android.os.Message;

/**
 * TopAutoAdView's timer: each tick moves one page on and queues the next, until stopAutoScroll.
 */
class AutoScrollHandler extends Handler {

	final TopAutoAdView view;

	AutoScrollHandler(TopAutoAdView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message message) {
		// stopAutoScroll nulls the handler, so a tick that is already delivered ends the chain
		// here.
		if (view.autoScrollHandler == null)
			return;
		// Asks for currentPage + 1; what happens past the last page is up to scrollToPage.
		view.scrollToPage(1 + view.currentPage);
		sendMessageDelayed(view.autoScrollHandler.obtainMessage(0), view.autoScrollDelay);
	}
}
