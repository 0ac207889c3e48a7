/*
 * Linked-list node pairing a decoded bitmap with its display time, slept in milliseconds.
 */
package com.bridefen.android.reader.common.series;

import android.graphics.Bitmap;

public class BitmapNode {
    public BitmapNode next = null;
    public Bitmap bitmap;
    public long time;

    public BitmapNode(Bitmap bitmap, long time) {
        this.bitmap = bitmap;
        this.time = time;
    }
}
