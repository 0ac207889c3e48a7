/*
 * Posted by onError for a file other than the current unloaded chapter; removes the progress view,
 * and does nothing if it is not shown.
 */
package com.bridefen.android.reader.util;

import com.bridefen.android.reader.mainfile.Reader;

class RemoveProgressFallbackRunnable implements Runnable {
    final ReaderDownloadListener owner;

    RemoveProgressFallbackRunnable(ReaderDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Reader.containerLayout.removeView(owner.owner.progressView);
    }
}
