package com.bridefen.android.online.loader;

/**
 * The worker thread of a ContentLoader.
 */
class LoaderThread extends Thread {
	final ContentLoader loader;

	LoaderThread(ContentLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		// Ends when work returns: on a stop, an error or completion.
		loader.work();
	}
}
