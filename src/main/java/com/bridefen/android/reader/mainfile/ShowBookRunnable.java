package com.bridefen.android.reader.mainfile;

import com.bridefen.android.reader.util.ViewUtils;

/**
 * Shows the book that the online service brought, on the UI thread. The progress overlay that
 * covered the reader meanwhile goes: from now on the overlays are the shown page's.
 */
class ShowBookRunnable implements Runnable {
	final Reader reader;

	ShowBookRunnable(Reader reader) {
		this.reader = reader;
	}

	public void run() {
		// The overlay goes before showBook runs, so the book's views go onto a root without it.
		// This touches views, so it must run on the UI thread.
		Reader.rootLayout.removeView(Reader.rootLayout.findViewWithTag(ViewUtils.tag));
		reader.showBook();
	}
}
