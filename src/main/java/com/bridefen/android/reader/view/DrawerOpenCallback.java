package com.bridefen.android.reader.view;

/**
 * Hears the end of a drawer open, through DrawerOpenedRelay.
 */
public interface DrawerOpenCallback {
	void onDrawerOpened();
}
