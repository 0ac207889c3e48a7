package com.bridefen.android.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsoluteLayout;

import com.bridefen.android.reader.image.ImageLoadingListener;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.view.ImageView;

/**
 * Puts a picture of the book into an image view. The view's tag is set to the path, under which
 * the page's clean-up drops the picture again.
 */
public class ImageLoader {

	private static ImageLoader instance;

	/**
	 * There is one shared instance, created on first use; it keeps no state of its own.
	 */
	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	/** listener may be null; it hears of a completed or failed load. */
	public void loadImage(ImageView view, Context context, LayoutData data, String path, Caption caption,
			AbsoluteLayout.LayoutParams lp, ImageLoadingListener listener) {
		// The tag is set before decoding, so a failed load still marks the view with its path.
		view.setTag(path);
		// This decodes on the calling thread.
		Bitmap bitmap = new BitmapDecoder().decodeBitmap(data, context, path, caption, lp);
		if (bitmap == null) {
			if (listener != null) {
				// "missing" covers both an absent file and one that cannot be decoded.
				listener.onLoadingFailed(path, view, "missing");
			}
			return;
		}
		view.setImageBitmap(bitmap);
		if (listener != null) {
			listener.onLoadingComplete(path, view, bitmap);
		}
	}
}
