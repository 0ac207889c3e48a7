/*
 * Names the three decode routes that BitmapWorkerTask chooses between.
 */
package com.bridefen.android.pad.image;

public enum ImageSource {
    SDcard, NetWork, Shelf;
}
