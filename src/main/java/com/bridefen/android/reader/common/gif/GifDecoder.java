package com.bridefen.android.reader.common.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import java.io.InputStream;

/**
 * The frames of a GIF, taken from the platform's Movie at a fixed step.
 */
public class GifDecoder {

	/** Time between frames, in ms. */
	static final int STEP = 100;

	private final Movie movie;

	/** Reads the GIF; with an unreadable stream there are no frames. */
	public GifDecoder(InputStream in) {
		// Movie.decodeStream returns null for data it cannot read, which leaves no frames.
		movie = in == null ? null : Movie.decodeStream(in);
	}

	public int getFrameCount() {
		if (movie == null || movie.width() <= 0) {
			return 0;
		}
		// Integer division: a 1,050 ms GIF gives 10 frames. A GIF shorter than 100 ms, or a still
		// one with duration 0, still gives 1.
		return Math.max(1, movie.duration() / STEP);
	}

	/**
	 * Callers must first see a frame count above 0, or this throws. Frame 3 is drawn at 300 ms.
	 */
	public Bitmap getFrameImage(int index) {
		Bitmap bitmap = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
		movie.setTime(index * STEP);
		movie.draw(new Canvas(bitmap), 0, 0);
		return bitmap;
	}
}
