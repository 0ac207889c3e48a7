/*
 * Runs on the scheduler thread and asks the ad service to prepare an ad, then reports back on the
 * UI side. On status 0 it refreshes the layout and signals success; on any other status it signals
 * failure on the main looper. The layout is held weakly and checked to still own this request, so
 * a layout that has been collected or given a newer request gets only the failure callback.
 */
package com.bridefen.android.advertise;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.ad.AdService;
import com.bridefen.android.advertise.wigdet.AdLayout;
import com.bridefen.android.advertise.wigdet.AdLayoutRefresher;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class AdRequest implements Runnable {

    private static final String TAG = "AdRequest";

    private static final int RETRY_DELAY_MS = 300;

    String adId;

    private Context context;

    /**
     * Held weakly so that a pending request does not keep a detached layout alive.
     */
    private final WeakReference layoutRef;

    private AdListener listener;


    public AdRequest(Context context, String adId, AdLayout layout, AdListener listener) {

        this.context = context;

        this.adId = adId;

        this.layoutRef = new WeakReference(layout);

        this.listener = listener;

    }


    @Override
    public void run() {

        Log.d(TAG, "run requestAd: " + adId);

        int resultStatus = fetchConfigCode(context);

        Log.d(TAG, "run get config code: " + resultStatus);


        switch (resultStatus) {

            case 0:
                

                AdLayout layout = getLayout();

                if(layout == null) {

                    // The layout is gone or holds a newer request, so the failure result is posted
                    // on the main looper instead.
                    new Handler(Looper.getMainLooper()).post(new AdResultTask(listener, false));

                    return;

                }

                // Both tasks go to the layout's queue in this order, so the refresh runs before
                // the success callback.
                layout.post(new AdLayoutRefresher(Objects.requireNonNull(layout)));

                layout.post(new AdResultTask(listener, true));

                break;

            default:

            	new Handler(Looper.getMainLooper()).post(new AdResultTask(listener, false));

                break;
        }

    }


    private AdLayout getLayout() {

        AdLayout layout = (AdLayout)layoutRef.get();

        return layout == null || this != layout.getRequest(layout) ? null : layout;

    }


    private int fetchConfigCode(Context context) {

        // Stays -1 when no service is found or when the remote call throws, which sends run to the
        // failure branch.
        int resultCode = -1;

        AdService adServiceMng = findAdService(context);

        if (adServiceMng == null) {

            return resultCode;

        }

        try {
        	
            // reFetch is always true for this call.
            resultCode = adServiceMng.prepareAd(adId, true);
            
        } catch (RemoteException e) {
        	
            e.printStackTrace();
        }

        return resultCode;

    }

    private void waitRetryDelay() {

        try {

            TimeUnit.MILLISECONDS.sleep(RETRY_DELAY_MS);

        } catch (InterruptedException e) {

            e.printStackTrace();
        }

    }

    private AdService findAdService(Context context) {

        Log.d(TAG, "context class: " + context.getClass());

        AdService adServiceMng = null;

        int tryCount = 0;

        if(AdHostActivity.class.isAssignableFrom(context.getClass())) {

            Log.d(TAG, "is ad service mng ...");

            AdHostActivity mainActivity = (AdHostActivity) context;

            // Makes up to five getAdService calls and sleeps 300 ms after each null, so a service
            // that never appears blocks this thread for about 1.5 s; a context that does not
            // implement AdHostActivity gets null at once.
            do {

                adServiceMng = mainActivity.getAdService();

                if (adServiceMng != null) {

                    break;
                }

                tryCount++;

                waitRetryDelay();

            } while (tryCount < 5);

        }

        Log.d(TAG, "getAdService tryCount: " + tryCount);

        return adServiceMng;

    }

}
