/*
 * ThirdAdTracker that hands each event to g. Resume and pause pass the Context, while page start
 * and page end pass only the page name taken from the PageEvent.
 */
package com.bridefen.android.ad.third.umeng;

import android.content.Context;

import com.c.a.g;
import com.bridefen.android.ad.third.PageEvent;
import com.bridefen.android.ad.third.ThirdAdTracker;

public class UmengAdTracker implements ThirdAdTracker {
    @Override
    public void onResume(Context context) {
        g.b(context);
    }

    @Override
    public void onPause(Context context) {
        g.a(context);
    }

    @Override
    public void onPageStart(PageEvent pageEvent) {
        g.a(pageEvent.getPageName());
    }

    @Override
    public void onPageEnd(PageEvent pageEvent) {
        g.b(pageEvent.getPageName());
        // onPageEnd also prints the page name to standard output, which onPageStart does not do.
        System.out.println(pageEvent.getPageName());
    }
}
