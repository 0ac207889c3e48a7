package com.bridefen.android.reader.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.AbsoluteLayout;

import com.bridefen.android.download.Downloader;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Caption;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture of the book, shrunk by powers of two to about the size it is shown at.
 */
public class BitmapDecoder {

	/** The picture at the book's path name, or null when it is missing or cannot be decoded. */
	public Bitmap decodeBitmap(LayoutData data, Context context, String name, Caption caption,
			AbsoluteLayout.LayoutParams lp) {
		String path = data.getBasePath() + name;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels.
		opts.inJustDecodeBounds = true;
		if (!decode(data, context, path, opts)) {
			return null;
		}
		int sample = 1;
		// The sample doubles while half the current width still covers the shown width. With 1600
		// px shown at 300 it stops at 4, decoding 400 px wide. A null layout or non-positive width
		// decodes at full size.
		while (lp != null && lp.width > 0 && opts.outWidth / (sample * 2) >= lp.width) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		BitmapFactory.Options out = opts;
		// The stream is opened again because the bounds pass consumed and closed the first one.
		InputStream in = Downloader.openStream(context, data.getDisplayMode(), data.getBookId(), path);
		if (in == null) {
			return null;
		}
		try {
			return BitmapFactory.decodeStream(in, null, out);
		} finally {
			close(in);
		}
	}

	private boolean decode(LayoutData data, Context context, String path, BitmapFactory.Options opts) {
		InputStream in = Downloader.openStream(context, data.getDisplayMode(), data.getBookId(), path);
		if (in == null) {
			return false;
		}
		BitmapFactory.decodeStream(in, null, opts);
		close(in);
		return true;
	}

	static void close(InputStream in) {
		try {
			// Close errors are ignored; the bitmap has already been decoded or has failed.
			in.close();
		} catch (IOException e) {
		}
	}
}
