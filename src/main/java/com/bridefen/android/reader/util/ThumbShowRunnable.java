/*
 * Puts the task's decoded bitmap into the task's view; posted to the UI thread.
 */
package com.bridefen.android.reader.util;

class ThumbShowRunnable implements Runnable {
	final ImageLoadTask task;

	ThumbShowRunnable(ImageLoadTask task) {
		this.task = task;
	}

	public void run() {
		task.view.setImageBitmap(task.bitmap);
	}
}
