package com.bridefen.android.reader.view;

import android.widget.SlidingDrawer;

/**
 * Passes SlidingDrawer's close event on; callback must not be null.
 */
class DrawerClosedRelay implements SlidingDrawer.OnDrawerCloseListener {
	final DrawerCloseCallback callback;

	DrawerClosedRelay(DrawerCloseCallback callback) {
		this.callback = callback;
	}

	public void onDrawerClosed() {
		callback.onDrawerClosed();
	}
}
