package com.bridefen.android.reader.view;

import android.widget.SlidingDrawer;

/**
 * Passes SlidingDrawer's open event on; callback must not be null.
 */
class DrawerOpenedRelay implements SlidingDrawer.OnDrawerOpenListener {
	final DrawerOpenCallback callback;

	DrawerOpenedRelay(DrawerOpenCallback callback) {
		this.callback = callback;
	}

	public void onDrawerOpened() {
		callback.onDrawerOpened();
	}
}
