package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One picture on its way into a view.
 */
class ImageTask {
	ImageLoadingListener listener;
	String uri;
	/**
	 * The view the picture is to go into, passed back to the listener.
	 */
	View imageView;
	Bitmap bitmap;
}
