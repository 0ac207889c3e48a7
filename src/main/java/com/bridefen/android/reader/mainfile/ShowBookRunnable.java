package com.bridefen.android.reader.mainfile;

/**
 * Shows the book that the online service brought, on the UI thread.
 */
class ShowBookRunnable implements Runnable {
	final Reader reader;

	ShowBookRunnable(Reader reader) {
		this.reader = reader;
	}

	public void run() {
		reader.showBook();
	}
}
