/*
 * Moves the pager one page per message, wrapping to page 0 after the last (with pageCount 3, page
 * 2 goes to 0), and queues the next message after pageData's interval only while owner.autoHandler
 * is non-null.
 */
package com.bridefen.android.vcpaper.layout;

import android.os.Handler;
import android.os.Message;

class PaperSwitchHandler extends Handler {
    final PaperPager owner;

    PaperSwitchHandler(PaperPager pager) {
        owner=pager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.autoHandler != null) {
            owner.userScrolling = true;
            owner.viewPager
                    .setCurrentItem(owner.currentPage + 1 >= owner.pageCount ? 0 : owner.currentPage + 1);
            sendMessageDelayed(owner.autoHandler.obtainMessage(0), owner.pageData.getInterval());
        }
    }

}
