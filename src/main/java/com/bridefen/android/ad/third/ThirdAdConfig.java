/*
 * Reads on/off switches from string resources and sets up the trackers that Analytics dispatches
 * to. getInstance returns the single instance built by ThirdAdConfigHolder, or null when the
 * is_open_third_stats resource is not "true", so callers must null-check it before calling init.
 * init sets the static umengEnabled and baiduEnabled flags that Analytics reads, so it has to run
 * before events arrive.
 */
package com.bridefen.android.ad.third;

import android.content.Context;
import android.util.Log;

import com.c.a.a_2;
import com.c.a.g;
import com.bridefen.android.ad.R;

public class ThirdAdConfig {
    private static final boolean ENABLED = true;
    private static final String TAG = "ThirdAdConfig";
    public static boolean baiduEnabled = false;
    public static boolean umengEnabled = false;

    public static ThirdAdConfig getInstance(Context context) {
        return !Boolean.parseBoolean(context.getString(R.string.is_open_third_stats)) ? null : ThirdAdConfigHolder.INSTANCE;
    }

    public ThirdAdConfig() {
        Log.d(TAG, "Third ad instance ... ");
    }

    public void init(Context context) {
        // Boolean.parseBoolean treats any text other than a case-insensitive "true" as false.
        umengEnabled = Boolean.parseBoolean(context.getString(R.string.is_open_third_umeng));
        baiduEnabled = Boolean.parseBoolean(context.getString(R.string.is_open_third_baidu));
        initUmeng(context);
        initBaidu(context);
    }

    private void initUmeng(Context context) {
        if (umengEnabled) {
            g.e(true);
            g.d(false);
            a_2.a(context.getString(R.string.umeng_appkey));
            a_2.b(context.getString(R.string.umeng_channel));
        }
    }

    private void initBaidu(Context context) {
        if (!baiduEnabled) {
        }
    }

    public static boolean isTiancaiEnabled(Context context) {
        // This check uses equals, so only the exact lowercase "true" counts, whereas parseBoolean
        // above also accepts "TRUE".
        return "true".equals(context.getResources().getString(R.string.ad_is_open_third_tiancai));
    }
}
