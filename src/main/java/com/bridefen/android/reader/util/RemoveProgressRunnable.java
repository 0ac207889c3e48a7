/*
 * Posted by onError when no file name is given; removes the progress view from the container,
 * doing nothing if absent.
 */
package com.bridefen.android.reader.util;

import com.bridefen.android.reader.mainfile.Reader;

class RemoveProgressRunnable implements Runnable {
    final ReaderDownloadListener owner;

    RemoveProgressRunnable(ReaderDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Reader.containerLayout.removeView(owner.owner.progressView);
    }
}
