/*
 * Placeholder drawable an ImageView shows while a BitmapWorkerTask runs, so the view can be asked
 * which task it is waiting for.
 */
package com.bridefen.android.pad.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

class FadingDrawable extends BitmapDrawable {
	/**
	 * Held weakly, so getTask can return null once the task is gone.
	 */
	private final WeakReference taskRef;

	public FadingDrawable(Resources res, Bitmap bitmap, BitmapWorkerTask task) {
		super(res, bitmap);
		taskRef = new WeakReference(task);
	}

	public BitmapWorkerTask getTask() {
		return (BitmapWorkerTask) taskRef.get();
	}
}
