/*
 * Holds one load request's task, address and target size until a pool thread runs it.
 */
package com.bridefen.android.reader.image;

/**
 * Runs one PaperImageLoader fetch on a pool thread.
 */
class ImageFetchRunnable implements Runnable {
	final PaperImageLoader loader;
	final ImageTask task;
	final String url;
	final int width;
	final int height;

	ImageFetchRunnable(PaperImageLoader loader, ImageTask task, String url, int width, int height) {
		this.loader = loader;
		this.task = task;
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public void run() {
		// fetch downloads the file if it is missing, decodes it scaled to the size, and posts any
		// bitmap to the main thread.
		loader.fetch(task, url, width, height);
	}
}
