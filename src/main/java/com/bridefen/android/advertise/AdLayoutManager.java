/*
 * Schedules one AdRequest per layout on a shared executor, and skips scheduling when the layout
 * already holds a request for the same ad id.
 */
package com.bridefen.android.advertise;

import android.content.Context;
import android.util.Log;

import com.bridefen.android.advertise.wigdet.AdLayout;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AdLayoutManager {

    private static final String TAG = "AdLayoutMananger";

    private ScheduledExecutorService scheduler;


    public AdLayoutManager(ScheduledExecutorService scheduler) {

        this.scheduler = scheduler;

    }


    public void scheduleAdRequest(Context context, String adId, long initialDelay, AdLayout layout, AdListener listener) {

        boolean isDownload = isNotRequesting(adId, layout);

        Log.d(TAG, "checkAdTask downloading : " + isDownload);

        if (isDownload) { //表示当前没有正在拉取广告数据
            AdRequest adRequest = new AdRequest(context, adId, layout, listener);

            // Attached before scheduling so that a later call sees it, and so AdRequest can tell
            // whether it is still the layout's current request.
            layout.setRequest(adRequest);

            Log.d(TAG, "run delay time : " + initialDelay);

            scheduler.schedule(adRequest, initialDelay, TimeUnit.MILLISECONDS);

        }

    }

    private static boolean isNotRequesting(String adKey, AdLayout layout) {

        AdRequest request = layout.getRequest(layout);

        // True when there is no request, when its adId is null, or when its adId differs from
        // adKey by the != test.
        return request == null || (request.adId == null || request.adId != adKey);

    }


    public void shutdown() {

        scheduler.shutdownNow();

    }

}
