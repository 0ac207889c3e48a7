/*
 * Pushes the reader's current channel list into the channel bar and refreshes the view. Because it
 * touches views, it must run on the UI thread.
 */
package com.bridefen.android.vcpaper;

class PaperReaderReloadRunnable implements Runnable {
    final PaperReader reader;

    PaperReaderReloadRunnable(PaperReader reader) {
        this.reader = reader;
    }

    public void run() {
        reader.channelBar.setChannelList(reader.channelList);
        reader.refreshView();
    }
}
