package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Hears how the loading of a picture goes.
 */
public interface ImageLoadingListener {

	void onLoadingStarted(String uri, View view);

	/**
	 * reason is a text that says why the picture did not load.
	 */
	void onLoadingFailed(String uri, View view, String reason);

	void onLoadingComplete(String uri, View view, Bitmap bitmap);

	void onLoadingCancelled(String uri, View view);
}
