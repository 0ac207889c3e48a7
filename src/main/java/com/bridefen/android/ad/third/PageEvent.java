/*
 * Mutable holder that carries a Context and a page name to ThirdAdTracker.onPageStart and
 * onPageEnd; both fields stay null until their setters are called.
 */
package com.bridefen.android.ad.third;

import android.content.Context;

public class PageEvent {
    private Context context;
    private String pageName;

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getPageName() {
        return this.pageName;
    }

    public void setPageName(String str) {
        this.pageName = str;
    }
}
