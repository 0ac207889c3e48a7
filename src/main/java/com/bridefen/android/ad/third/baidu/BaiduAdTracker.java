/*
 * ThirdAdTracker that only prints a fixed label plus the callback name to standard output for each
 * event. It ignores its Context and PageEvent arguments and keeps no state between calls.
 */
package com.bridefen.android.ad.third.baidu;

import android.content.Context;

import com.bridefen.android.ad.third.PageEvent;
import com.bridefen.android.ad.third.ThirdAdTracker;

public class BaiduAdTracker implements ThirdAdTracker {
    @Override
    public void onResume(Context context) {
        System.out.println("百度: onResume");
    }

    @Override
    public void onPause(Context context) {
        System.out.println("百度: onPause");
    }

    @Override
    public void onPageStart(PageEvent pageEvent) {
        System.out.println("百度: onPageStart");
    }

    @Override
    public void onPageEnd(PageEvent pageEvent) {
        System.out.println("百度: onPageEnd");
    }
}
