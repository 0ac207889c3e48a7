/*
 * Event callbacks that Analytics forwards to whichever tracker the ThirdAdConfig flags select.
 */
package com.bridefen.android.ad.third;

import android.content.Context;

public interface ThirdAdTracker {
    public void onResume(Context context);

    public void onPageStart(PageEvent pageEvent);

    public void onPause(Context context);

    public void onPageEnd(PageEvent pageEvent);
}
