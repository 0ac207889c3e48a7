package com.bridefen.android.reader.image;

/**
 * Runs one ImageLoader2 fetch on a pool thread.
 */
class ImageFetchRunnable implements Runnable {
	final ImageLoader2 loader;
	final ImageTask task;
	final String url;
	final int width;
	final int height;

	ImageFetchRunnable(ImageLoader2 loader, ImageTask task, String url, int width, int height) {
		this.loader = loader;
		this.task = task;
		this.url = url;
		this.width = width;
		this.height = height;
	}

	/**
	 * ImageTask does not carry the URL or the target size, so they travel in this runnable.
	 */
	public void run() {
		loader.fetch(task, url, width, height);
	}
}
