/*
 * Receives REFRESH_WHAT messages from RefreshThread and applies the fragment's progressInfo to the
 * grid on the handler's own thread.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final ShelfFragment fragment;

	RefreshHandler(ShelfFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		if (msg.what == ShelfFragment.REFRESH_WHAT)
			this.fragment.updateProgress(this.fragment.progressInfo);
	}
}
