/*
 * Shows a group of ads in a layout whose view tag supplies the ad id. Setting the tag, or having
 * one at construction, creates a cache directory for that id, reads any cached AdGroup and
 * schedules a request through an AdLayoutManager backed by the layout's own one-thread scheduler.
 * Results return through the AdListener callbacks, which pass them to an optional outside listener
 * and, after a ready result with data, schedule the next request. createView turns the cached
 * group into a scrolling view chosen by its play mode, and detaching from the window shuts the
 * manager down.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bridefen.android.advertise.AdLayoutManager;
import com.bridefen.android.advertise.AdListener;
import com.bridefen.android.advertise.AdPathUtils;
import com.bridefen.android.advertise.AdRequest;
import com.bridefen.android.models.AdGroup;
import com.bridefen.android.models.AdItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AdLayout extends LinearLayout implements AdListener {

    protected static final String TAG = "AdLayout";

    private static final int DEFAULT_FLAG = 1;

    /**
     * 此存放广告片的地址
     */
    private String cachePath = null;

    /**
     * Read by loadAd: only when true is a valid cached group posted for display before the
     * request.
     */
    private boolean fromCache = false;

    /**
     * 广告数据
     */
    public AdGroup adData;

    AdLayoutManager requestManager;

    /**
     * A single-thread pool made per layout and handed to requestManager, so any tasks the manager
     * runs on it execute one at a time.
     */
    private final ScheduledExecutorService executor;

    /**
     * Held weakly so this layout does not keep a finished request alive; onAdReady and onAdFailed
     * clear it.
     */
    private WeakReference requestRef;

    /**
     * Optional outside listener; each callback checks it for null before forwarding.
     */
    private AdListener listener;

    /**
     * The tag's string form; it names both the cache directory and the cache file, and requestAd
     * does nothing while it is empty.
     */
    private String adId;

    /**
     * Given to each AdItemView as its gif key inside createView, so it must be set before
     * createView to take effect.
     */
    private String style;


    public AdLayout(Context context) {

        this(context, null);

    }

    /**
     * The executor and requestManager are built before the tag check because loadAd needs
     * requestManager; a tag already present here starts loading at once, otherwise loading waits
     * for setTag.
     */
    public AdLayout(Context context, AttributeSet attrs) {

        super(context, attrs);

        executor = Executors.newScheduledThreadPool(1);

        requestManager = new AdLayoutManager(executor);

        if(getTag() != null) {

            adId = getTag().toString();

            cachePath = AdPathUtils.createAdDirectory(context, adId);

            Log.d(TAG, "init ad ID:" + adId);

            loadAd(context);

        }

    }


    /**
     * Each non-empty tag replaces the ad id, recreates its cache directory and starts a new load,
     * so setting the tag again reloads the ad.
     */
    @Override
    public void setTag(Object tag) {

        super.setTag(tag);

        this.adId = tag.toString();

        if(!TextUtils.isEmpty(adId)) {

            cachePath = AdPathUtils.createAdDirectory(this.getContext(), adId);
            
            Log.d(TAG, "setTag ID:" + adId);

            loadAd(this.getContext());

        }

    }

    /**
     * When fromCache is set and the cache holds a valid group, an AdLayoutRefresher is posted to
     * the view's message queue and a request with no delay is also scheduled; every other case
     * goes straight to requestAd.
     */
    private void loadAd(Context context) {

        adData = loadCachedAd();
        if (fromCache){
        	if (adData != null) {
        		post(new AdLayoutRefresher(this));
        		requestManager.scheduleAdRequest(context, adId, 0, this, this);
        	}else {
        		requestAd(context);
        	}
        }else {
        	requestAd(context);
        }

    }

    private void requestAd(Context context) {

        if(!TextUtils.isEmpty(adId)) {

            requestManager.scheduleAdRequest(context, adId, 0, this, this);

        }

    }

    /** A discarded layout stops its request thread and the requests it has scheduled. */
    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        requestManager.shutdown();

    }

    /**
     * After the normal LinearLayout pass, every child is measured again with this layout's own
     * specs, so each may size itself to the full space offered to the parent.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Every non-GONE child is placed at the top-left corner with its measured size, so children
     * overlap instead of following the LinearLayout orientation, and no padding or margins are
     * applied.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() != GONE)
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());

        }

    }

    /**
     * Returns the deserialized group only when its expire time is positive and still ahead of the
     * clock; a missing file, any read or class error, a zero expire time or an expired group all
     * give null. For example, expires = now + 60000 returns the group, while expires = 0 returns
     * null even though the file was read.
     */
    public AdGroup loadCachedAd() {

        File adCache = null;

        AdGroup adData = null;

        // The path is cachePath and adId joined directly; no separator is inserted here.
        adCache = new File(cachePath + adId);

        if (adCache == null || !adCache.exists()) {

            Log.d(TAG, "ad files not exists ...");

        } else {

            Log.d(TAG, "ad files exists ...");

            ObjectInputStream ois = null;

            try {

                ois = new ObjectInputStream(new FileInputStream(cachePath + adId));

                adData = (AdGroup) ois.readObject();

                long expires = adData.getExpireTime();

                Log.d(TAG, "ad expires time : " + expires + "-" + System.currentTimeMillis());

                if (expires > 0) {

                    long currentTime = System.currentTimeMillis();

                    if (currentTime < expires) {

                        return adData;

                    }
                }
            } catch (StreamCorruptedException e) {

                e.printStackTrace();

            } catch (FileNotFoundException e) {

                e.printStackTrace();

            } catch (IOException e) {

                e.printStackTrace();

            } catch (ClassNotFoundException e) {

                e.printStackTrace();

            } finally {

                // Runs on every path, including the early return of a valid group, so the stream
                // is always closed once opened.
                if (ois != null) {

                    try {

                        ois.close();

                    } catch (IOException e) {

                        e.printStackTrace();
                    }

                }

            }

        }

        return null;
    }

    /**
     * Reloads from the cache rather than reusing adData, and returns null when there is no valid
     * group, the group has no items, or its play mode is outside 1 to 4.
     */
    public View createView() {

        View view = null;

        adData = loadCachedAd();

        if(adData == null || (adData.getExpireTime() - System.currentTimeMillis()) <= 0) {

            return view;

        }

        List<AdItem> adInfoList = adData.getList();

        if (adInfoList.size() > 0) {

            List<AdItemView> views = new ArrayList<>();

            for (AdItem item : adInfoList) {

                Log.d(TAG, "getScreenView action type: " + item.getLaunchType());

                AdItemView adItem = new AdItemView(getContext(), item, adId);

                adItem.setGifKey(style);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                adItem.setLayoutParams(params);

                // Only item views that built child content and carry a non-empty link get a click
                // listener.
                if (adItem.getChildCount() > 0 && adItem.getLinkUrl() != null && !adItem.getLinkUrl().equals("")) {

                    adItem.setOnClickListener(new AdClickListener(this, adItem));

                }

                views.add(adItem);

            }

            if (views != null && views.size() > 0) {

                AdItemAdapter adapter = new AdItemAdapter(getContext());

                adapter.setViews(views);

                // Mode 1 and 3 both use LeftAutoAdView with the group's interval, differing in
                // auto clipping and in the switch listener; 2 uses ThumbnailAutoView with the
                // group and the ad id as base path; 4 uses TopAutoAdView with the interval as
                // scroll delay.
                switch (adData.getPlay()) {

                    case 1: //一行多动的主频切换。。

                        view = new LeftAutoAdView(getContext());

                        ((LeftAutoAdView)view).setInterval(adData.getInterval());

                        ((LeftAutoAdView)view).setAdapter(adapter);

                        ((LeftAutoAdView)view).setAutoClip(false);

                        // 滑动结束、、
                        ((LeftAutoAdView)view).setOnSwitchListener(new ListIndexSwitchListener(this, views));

                        break;
                    case 2:  // 缩略图滚动---

                        view = new ThumbnailAutoView(getContext());

                        ((ThumbnailAutoView)view).scrollToPosition(adData.getInterval());

                        ((ThumbnailAutoView)view).setAdGroup(adData);

                        ((ThumbnailAutoView)view).setBasePath(adId);

                        ((ThumbnailAutoView)view).setAdapter(adapter);

                        break;
                    case 3: //一行一个单行自动。
                        view = new LeftAutoAdView(getContext());
                        ((LeftAutoAdView)view).setInterval(adData.getInterval());
                        ((LeftAutoAdView)view).setAdapter(adapter);
                        ((LeftAutoAdView)view).setAutoClip(true);  // 自动截取。。
                        // 滑动结束、、
                        ((LeftAutoAdView)view).setOnSwitchListener(new ListItemSwitchListener(this, views));

                        break;
                    case 4:  // 动旋滚动
                    	view = new TopAutoAdView(getContext());  
                    	((TopAutoAdView)view).setAutoScrollDelay(adData.getInterval());
                    	((TopAutoAdView)view).setAdapter(adapter);
                    	((TopAutoAdView)view).setOnPageChangedListener(new ListPageSwitchListener(this, views));

                        break;
                }

            }
        }

        return view;

    }

   public AdRequest getRequest(AdLayout self) {

        return requestRef == null ? null : (AdRequest)requestRef.get();

    }

    /**
     * Only a weak reference is kept, so the request stays available only while something else
     * holds it.
     */
    public void setRequest(AdRequest request) {

        requestRef = new WeakReference(request);

    }

    /**
     * The ready or empty choice looks at the adData field, which loadAd and createView fill from
     * the cache. Afterwards the request reference is dropped and, when adData exists, another
     * request is scheduled with the group's cycle value in the place where the first request
     * passes 0.
     */
    @Override
    public void onAdReady() {

        Log.d(TAG, "onRequestSuccess:" + adId);

        if (listener == null) {

            // 未设置监听器，不回调

        } else if (adData != null && adData.getList() != null && adData.getList().size() > 0) {

            listener.onAdReady();

        }else {

            listener.onAdEmpty();

        }

        if(requestRef != null) {

            requestRef.clear();

        }

        if (adData != null)
            requestManager.scheduleAdRequest(getContext(), adId, adData.getCycle(), this, this);

    }

	/**
	 * Unlike onAdReady, no follow-up request is scheduled after a failure.
	 */
	@Override
	public void onAdFailed() {

		if(requestRef != null) {

            requestRef.clear();

        }

        Log.d(TAG, "onRequestFail:" + adId);

        if (listener != null)
            listener.onAdFailed();

	}

	/**
	 * Only forwards the empty result; the request reference is left in place.
	 */
	@Override
	public void onAdEmpty() {

		if (listener != null)
			listener.onAdEmpty();

        Log.d(TAG, "onRequestFilseNull: is null");

	}

    public String getStyle() {

        return style;

    }

    public void setStyle(String style) {

        this.style = style;

    }

    /**
     * Can be set before or after the tag; callbacks arriving while it is null are only logged.
     */
    public void setAdListener(AdListener listener) {

        this.listener = listener;

    }

}
