/*
 * Runs on the UI thread after a progress callback for the current page, and only while the current
 * chapter is still unloaded: it reloads the page layout from the chapter's URL and lays the
 * progress view over it.
 */
package com.bridefen.android.reader.util;

import android.view.ViewGroup;

import com.bridefen.android.reader.mainfile.Reader;

class AddProgressRunnable implements Runnable {
    final ReaderDownloadListener owner;

    AddProgressRunnable(ReaderDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.owner.reader.currentChapter.isLoaded()) {
            // A view can have only one parent, so any earlier placement is detached before it is
            // added again.
            if (owner.owner.progressView.getParent() != null) {
                ((ViewGroup) owner.owner.progressView.getParent()).removeView(owner.owner.progressView);
            }
            owner.owner.reader.loadLayout(Reader.containerLayout, owner.owner.reader.currentChapter.getUrl());
            // Added after loadLayout, so it is the last child and is drawn over the freshly loaded
            // layout.
            Reader.containerLayout.addView(owner.owner.progressView, owner.owner.layoutParams);
        }
    }
}
