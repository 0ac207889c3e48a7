package com.bridefen.android.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * An image view that skips drawing a bitmap the cache has already recycled.
 */
public class ImageView extends android.widget.ImageView {

	public ImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable d = getDrawable();
		if (d instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) d).getBitmap();
			// Drawing a recycled bitmap throws, so the frame is left blank; a null bitmap still
			// goes to the platform draw.
			if (b != null && b.isRecycled()) {
				return;
			}
		}
		super.onDraw(canvas);
	}
}
