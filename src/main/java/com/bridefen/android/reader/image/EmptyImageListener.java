/*
 * Implements every ImageLoadingListener callback as an empty method, so with this listener the
 * start, failure, completion and cancellation of a load all go unhandled.
 */
package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.view.View;

public class EmptyImageListener implements ImageLoadingListener {
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, String failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
