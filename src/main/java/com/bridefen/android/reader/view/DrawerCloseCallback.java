package com.bridefen.android.reader.view;

/**
 * Hears the end of a drawer close, through DrawerClosedRelay.
 */
public interface DrawerCloseCallback {
	void onDrawerClosed();
}
