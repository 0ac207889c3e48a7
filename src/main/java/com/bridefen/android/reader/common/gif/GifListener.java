/*
 * Callback that reports a started flag and current frame whenever state changes.
 */
package com.bridefen.android.reader.common.gif;

public interface GifListener {
    public void onStateChanged(boolean started, int currentFrame);
}
