/*
 * Signalled once the online service is bound and its download has started.
 */
package com.bridefen.android.reader.util;

public interface ReadyCallback {
    void onReady();
}
