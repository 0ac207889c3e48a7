/*
 * Forwards activity resume and pause events and page start and end events to one tracker chosen
 * from the ThirdAdConfig flags. Each of the four static methods builds a new ThirdAdTracker on
 * every call. Unless a flag has been set, as ThirdAdConfig.init does, every event is dropped.
 */
package com.bridefen.android.ad.third;

import android.content.Context;

import com.bridefen.android.ad.third.baidu.BaiduAdTracker;
import com.bridefen.android.ad.third.umeng.UmengAdTracker;

public class Analytics {
    public static void onResume(Context context) {
        ThirdAdTracker instance = null;
        // When both flags are true, only UmengAdTracker receives the event, because the branches
        // exclude each other. BaiduAdTracker is used only when umengEnabled is false and
        // baiduEnabled is true.
        if (ThirdAdConfig.umengEnabled) {
            instance = new UmengAdTracker();
        } else if (ThirdAdConfig.baiduEnabled) {
            instance = new BaiduAdTracker();
        }
        if (instance != null) {
            instance.onResume(context);
        }
    }

    public static void onPause(Context context) {
        ThirdAdTracker instance = null;
        if (ThirdAdConfig.umengEnabled) {
            instance = new UmengAdTracker();
        } else if (ThirdAdConfig.baiduEnabled) {
            instance = new BaiduAdTracker();
        }
        if (instance != null) {
            instance.onPause(context);
        }
    }

    public static void onPageStart(PageEvent pageEvent) {
        ThirdAdTracker instance = null;
        if (ThirdAdConfig.umengEnabled) {
            instance = new UmengAdTracker();
        } else if (ThirdAdConfig.baiduEnabled) {
            instance = new BaiduAdTracker();
        }
        if (instance != null) {
            instance.onPageStart(pageEvent);
        }
    }

    public static void onPageEnd(PageEvent pageEvent) {
        ThirdAdTracker instance = null;
        if (ThirdAdConfig.umengEnabled) {
            instance = new UmengAdTracker();
        } else if (ThirdAdConfig.baiduEnabled) {
            instance = new BaiduAdTracker();
        }
        if (instance != null) {
            instance.onPageEnd(pageEvent);
        }
    }
}
