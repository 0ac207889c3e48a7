package com.bridefen.android.reader.image;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Puts a loaded picture into its view.
 */
class ViewImageListener extends EmptyImageListener {
	/**
	 * The view must be an ImageView, or this cast throws.
	 */
	@Override
	public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		((ImageView) view).setImageBitmap(bitmap);
	}
}
