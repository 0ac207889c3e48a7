/*
 * Steps a GifView through its frames, one every GifDecoder.STEP ms, until nextFrame reports that
 * playing has stopped.
 */
package com.bridefen.android.reader.common.gif;

class GifPlayRunnable implements Runnable {
	final GifView view;

	GifPlayRunnable(GifView view) {
		this.view = view;
	}

	public void run() {
		// Starts at 1 because setGifStream already shows frame 0. GifView wraps larger indexes
		// with the frame count.
		int frame = 1;
		while (view.nextFrame(frame++)) {
			try {
				Thread.sleep(GifDecoder.STEP);
			} catch (InterruptedException e) {
				// An interrupt ends playback without touching the view.
				return;
			}
		}
	}
}
