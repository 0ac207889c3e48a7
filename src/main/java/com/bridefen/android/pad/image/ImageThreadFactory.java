/*
 * Names image worker threads "Image thread #1", "#2" and so on; the atomic counter keeps the
 * numbers unique across threads.
 */
package com.bridefen.android.pad.image;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class ImageThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "Image thread #" + threadCount.getAndIncrement());
    }
}
