/*
 * Creates a GifView for the file at the book's base path plus path, gives it the stream Downloader
 * opens for the book and display mode, sizes it to the layout params and starts it playing.
 */
package com.bridefen.android.reader.util;

import android.content.Context;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Caption;

/**
 * Builds the playing view of a GIF of the book.
 */
public class GifLoader {

	/**
	 * lp must not be null, since its width and height are read.
	 */
	public View createGifView(LayoutData data, Context context, String path, Caption caption,
			AbsoluteLayout.LayoutParams lp) {
		GifView view = new GifView(context, data.getBasePath() + path, data.getBookId());
		view.setGifStream(com.bridefen.android.download.Downloader.openStream(context, data.getDisplayMode(),
				data.getBookId(), data.getBasePath() + path));
		view.setShowDimension(lp.width, lp.height);
		view.setPlaying(true);
		return view;
	}
}
