/*
 * Thread factory that names each new thread "Image thread #" plus a counter that starts at 1, so
 * threads read #1, #2 and #3 in the order they are made.
 */
package com.bridefen.android.reader.image;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ImageThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger(1);
	
	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r,
				"Image thread #" + threadCounter.getAndIncrement());
	}
}
