/*
 * Runs on the UI thread after the current chapter's file is ready. It removes the progress view
 * and renders the chapter, either into the top overlay panel or into the main container.
 */
package com.bridefen.android.reader.util;

import com.bridefen.android.reader.layout.OverlayPanel;
import com.bridefen.android.reader.mainfile.Reader;

class ShowTurnRunnable implements Runnable {
    final ReaderDownloadListener owner;

    ShowTurnRunnable(ReaderDownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 显示文档view
        Reader.containerLayout.removeView(owner.owner.progressView);
        // The MIME match ignores case.
        if (owner.owner.reader.currentChapter.getMimeType().equalsIgnoreCase("Application/x-BrideFen-Hidden")) {
            // Uses the most recently added overlay, so the overlays list must not be empty for
            // this MIME type.
            OverlayPanel panel = (OverlayPanel) owner.owner.reader.overlays
                    .get(owner.owner.reader.overlays.size() - 1);
            owner.owner.reader.showChapterView(owner.owner.reader.currentChapter, panel.layout);
            owner.owner.reader.showPage(owner.owner.reader.currentChapter, owner.owner.reader.contentView,
                    panel.layout);
            // Base page and content views are disabled so that only the overlay panel takes
            // touches.
            owner.owner.reader.pageView.setEnabled(false);
            owner.owner.reader.contentView.setEnabled(false);
            panel.enableTouch();
        } else {
            owner.owner.reader.showChapterView(owner.owner.reader.currentChapter, Reader.containerLayout);
            owner.owner.reader.showPage(owner.owner.reader.currentChapter, owner.owner.reader.contentView,
                    Reader.containerLayout);
        }
    }
}
