/*
 * Auto-scroll loop for LeftAutoAdView: each message advances one page past currentPage and
 * re-queues message 0 after autoScrollDelay, until autoScrollHandler becomes null.
 */
package com.bridefen.android.advertise.wigdet;

import android.os.Handler;
import android.os.Message;

class LeftAutoAdHandler extends Handler {
    final LeftAutoAdView view;

    LeftAutoAdHandler(LeftAutoAdView partener) {
        this.view = partener;
    }

    public void handleMessage(Message message) {
        if (this.view.autoScrollHandler == null)
            return;
        this.view.scrollToPage(1 + this.view.currentPage);
        sendMessageDelayed(this.view.autoScrollHandler.obtainMessage(0), this.view.autoScrollDelay);
    }
}
