/*
 * Background thread that steps an ImgSeriesView through its loaded bitmaps and waits each node's
 * time between frames. It first sleeps for the chapter timestamp, if that is positive, then loops
 * while the view reports playing. While the view's touching flag is set it waits in 10 ms steps.
 * Otherwise it picks a node, hands its bitmap to the view and posts a message to the view's
 * handler so the redraw runs on the handler's thread. It shares pageIndex and touching with the
 * view's own gesture code.
 */
package com.bridefen.android.reader.common.series;

import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

class AutoPlayThread extends Thread {
    final ImgSeriesView view;

    AutoPlayThread(ImgSeriesView view) {
        this.view = view;
    }

    public void run() {
        if (view.loader != null) {
            if (view.chapter.getTimestamp() > 0) {
                SystemClock.sleep(view.chapter.getTimestamp());
            }
            while (view.isPlaying()) {
                Log.v(ImgSeriesView.TAG, "run...");
                if (view.touching) {
                    SystemClock.sleep(10);
                } else {
                    BitmapNode node = null;
                    if (view.chapter.isVisible()) {
                        // Visible chapters play backwards by page index and wrap from 0 to the
                        // last page, e.g. with pageCount 4 index 0 becomes 3, then 2, 1, 0.
                        if (view.pageIndex == 0) {
                            node = view.loader.nodeAt(view.pageCount - 1);
                            view.pageIndex = view.pageCount - 1;
                        } else {
                            view.pageIndex--;
                            node = view.loader.nodeAt(view.pageIndex);
                        }
                    } else {
                        node = view.loader.nextNode();
                    }
                    long timesleep = 0;
                    if (node != null) {
                        view.setBitmap(node.bitmap);
                        timesleep = node.time;
                    }
                    if (view.handler != null) {
                        Message msg = view.handler.obtainMessage();
                        view.handler.sendMessage(msg);
                    } else {
                        break;
                    }
                    // A null node leaves the wait at 0, so the loop moves straight to the next
                    // pick.
                    SystemClock.sleep(timesleep);
                    boolean finished = false;
                    // Visible mode ends once page 0 has been shown; loader mode ends at the tail
                    // node unless the chapter is locked with depth -1, in which case nextNode
                    // wraps to the head and play repeats.
                    if (view.chapter.isVisible()) {
                        if (view.pageIndex == 0) {
                            finished = true;
                        }
                    } else {
                        if (node.next == null) {
                            if ((!view.chapter.isLocked() || view.chapter.getDepth() != -1)) {
                                finished = true;
                            }
                        }
                    }
                    if (finished) {
                        break;
                    }
                }
            }
        }
    }
}
