/*
 * Pushes a ScrollLayout's current screen index into its hosting Reader, which sets the current
 * page, refreshes, loads that page and reports it shown.
 */
package com.bridefen.android.reader.view;

import com.bridefen.android.reader.mainfile.Reader;

class ScrollLayoutRunnable implements Runnable {
	final ScrollLayout layout;

	ScrollLayoutRunnable(ScrollLayout scrollLayout) {
		this.layout = scrollLayout;
	}

	public void run() {
		// With any other context the run does nothing.
		if ((layout.context instanceof Reader)) {
			
			((Reader) layout.context).setCurrentPage(layout.currentScreen);
			((Reader) layout.context).refreshPage();
			((Reader) layout.context).loadPage(layout.currentScreen);
			((Reader) layout.context).onPageShown(layout.currentScreen);
		}
	}
}
