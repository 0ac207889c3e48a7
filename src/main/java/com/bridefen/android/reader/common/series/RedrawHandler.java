/*
 * Handler that invalidates its ImgSeriesView on any message, so other threads can request redraws.
 */
package com.bridefen.android.reader.common.series;

import android.os.Handler;
import android.os.Message;

class RedrawHandler extends Handler {
    final ImgSeriesView view;

    RedrawHandler(ImgSeriesView view) {
        this.view = view;
    }

    public void handleMessage(Message msg) {
        this.view.invalidate();
    }
}
