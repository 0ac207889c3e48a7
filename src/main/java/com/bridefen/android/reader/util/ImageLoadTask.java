/*
 * Runnable for a worker thread: it decodes a book picture without any size limit and, when
 * decoding succeeds, posts a ThumbShowRunnable to the UI thread to show it.
 */
package com.bridefen.android.reader.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.view.ImageView;

/**
 * Loads a thumbnail off the UI thread and shows it in its view.
 */
public class ImageLoadTask implements Runnable {

	final ImageView view;

	private final Context context;

	private final LayoutData data;

	private final String path;

	/**
	 * Written by run on the worker thread and read by ThumbShowRunnable on the UI thread.
	 */
	Bitmap bitmap;

	public ImageLoadTask(ImageView view, int position, Context context, LayoutData data, String path) {
		this.view = view;
		this.context = context;
		this.data = data;
		this.path = path;
	}

	public void run() {
		// With null layout params the sample size stays 1, so the picture is decoded at full size.
		bitmap = new BitmapDecoder().decodeBitmap(data, context, path, null, null);
		// A missing or unreadable picture leaves the view as it was. The context must be an
		// Activity, because of the cast.
		if (bitmap != null) {
			((Activity) context).runOnUiThread(new ThumbShowRunnable(this));
		}
	}
}
