package com.bridefen.android.reader.common.gif;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import java.io.InputStream;

/**
 * Plays a plain GIF through android.graphics.Movie, scaled to the view. Hidden (encrypted) GIFs
 * are not decoded: the key is not used.
 */
public class GifView extends View {

	private Movie movie;

	private boolean playing;

	private long startTime;

	public GifView(Context context, String path, String key) {
		super(context);
	}

	public void setGifStream(InputStream in) {
		movie = Movie.decodeStream(in);
		setPlaying(movie != null);
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
		startTime = SystemClock.uptimeMillis();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null || movie.width() == 0 || movie.height() == 0) {
			return;
		}
		int duration = movie.duration();
		movie.setTime(duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0);
		canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
		movie.draw(canvas, 0, 0);
		if (playing) {
			invalidate();
		}
	}
}
