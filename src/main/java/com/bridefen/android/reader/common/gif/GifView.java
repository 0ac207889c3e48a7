package com.bridefen.android.reader.common.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF from a file or a stream. Keyed (hidden) GIFs are not decoded: key is ignored and
 * such a file shows nothing.
 */
public class GifView extends View {

	protected GifDecoder decoder;

	protected Bitmap currentImage;

	/** Any message redraws the view. */
	protected Handler redrawHandler = new RedrawHandler(this);

	/**
	 * -1 means the frame's own size is used.
	 */
	private int showWidth = -1;

	private int showHeight = -1;

	boolean playing;

	private Thread playThread;

	public GifView(Context context, String path, String key) {
		super(context);
		try {
			// A file that fails to open leaves a decoder with no frames, so the view measures 0 x
			// 0 and draws nothing.
			setGifStream(new FileInputStream(path));
		} catch (IOException e) {
			decoder = new GifDecoder(null);
		}
	}

	public void setGifStream(InputStream in) {
		decoder = new GifDecoder(in);
		// Frame 0 is ready before the first draw. The redraw goes through the handler, on its
		// thread.
		currentImage = decoder.getFrameCount() > 0 ? decoder.getFrameImage(0) : null;
		redrawHandler.sendEmptyMessage(0);
	}

	/** Starts or stops stepping through the frames. */
	public void setPlaying(boolean play) {
		playing = play;
		// At most one play thread runs, and a single-frame GIF never starts one. On stop, the
		// running thread ends at its next nextFrame check.
		if (play && playThread == null && decoder.getFrameCount() > 1) {
			playThread = new Thread(new GifPlayRunnable(this));
			playThread.start();
		} else if (!play) {
			playThread = null;
		}
	}

	/** Draws the frames at this size instead of their own. */
	public void setShowDimension(int w, int h) {
		// Applies at the next measure; no layout is requested here.
		showWidth = w;
		showHeight = h;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The measure specs are ignored; the size comes from showWidth and showHeight or the
		// current frame.
		int w = showWidth > 0 ? showWidth : currentImage == null ? 0 : currentImage.getWidth();
		int h = showHeight > 0 ? showHeight : currentImage == null ? 0 : currentImage.getHeight();
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (currentImage != null && !currentImage.isRecycled()) {
			// The frame is stretched to the view's bounds.
			canvas.drawBitmap(currentImage, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
	}

	/** Shows the next frame; false when playing has stopped. */
	boolean nextFrame(int index) {
		if (!playing) {
			return false;
		}
		// Runs on the play thread. The modulo loops the frames: with 10 frames, index 23 shows
		// frame 3.
		currentImage = decoder.getFrameImage(index % decoder.getFrameCount());
		redrawHandler.sendEmptyMessage(0);
		return true;
	}
}
