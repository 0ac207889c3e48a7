/*
 * Shows one advertisement as a single full-size child and reports how long it stayed on screen and
 * how often it was clicked. The constructor copies the AdItem fields, resolves the cache directory
 * from basePath, and builds an ImageView or a GifView from the first cached resource file. A
 * container calls markVisible when the ad comes into view and reportVisibility when it leaves, and
 * performClick counts clicks in between. reportVisibility then sends either a click record or a
 * show record to the AdService of the hosting AdHostActivity and clears the timing state.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridefen.android.ad.AdService;
import com.bridefen.android.advertise.AdHostActivity;
import com.bridefen.android.advertise.AdPathUtils;
import com.bridefen.android.config.AdConstants;
import com.bridefen.android.models.AdItem;
import com.bridefen.android.models.AdResource;
import com.bridefen.android.reader.common.gif.GifView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * 单个广告展示的控件
 * 
 */
public class AdItemView extends LinearLayout {

    /**
     * 广告基本信息
     */
    private String adId;
    private String adType;
    private String linkUrl;
    private String adSource;
    private String adText;
    private String adFormat;
    /**
     * Read as AdResource elements, and only the element at index 0 is ever displayed.
     */
    private List adResources;


    /**
     * 广告位位置与本地存储目录信息
     */
    private String basePath;

    /**
     * 广告缓存目录信息
     */
    private String cacheDirectory;

    /**
     * 广告展示时间信息
     */
    private long visibleStartTime;
    private long visibleEndTime;
    private long visibleDuration;
    /**
     * Clicks counted by performClick during the current visible period; it is set back to 0 after
     * a click report and by loadContent.
     */
    private int clickCount;
    private static final String TAG = "AdView";
	/**
	 * Handed to the GifView constructor, so it has to be set before loadContent runs.
	 */
	private String gifKey;

    public AdItemView(Context paramContext, AdItem adItem, String paramString) {
        this(paramContext, null, adItem, paramString);
    }

    public AdItemView(Context paramContext, AttributeSet paramAttributeSet, AdItem adItem, String paramString) {
        this(paramContext, paramAttributeSet, adItem, paramString, null);
    }

    /**
     * The order matters: basePath must be set before bindAd, which derives cacheDirectory from it,
     * and gifKey must be set before loadContent, which passes it to GifView.
     */
    public AdItemView(Context paramContext,AttributeSet paramAttributeSet, AdItem adItem, String paramString, String gifKey) {
        super(paramContext, paramAttributeSet);
        this.basePath = paramString;
        bindAd(adItem);
        setGifKey(gifKey);
        loadContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
       	// Stops GIF playback when the ad leaves the window; loadContent adds at most one view, so
       	// only the first child is checked.
       	View child = getChildAt(0);
    	if(child != null && child instanceof GifView) {
    		((GifView)child).setPlaying(false);
    	}
        super.onDetachedFromWindow();
    }

    private void reportView(String adPostion ,long start, long duration) {
        Class<AdHostActivity> hostActivity = AdHostActivity.class;
        Context current = getContext();
        // Reporting is skipped silently unless the context is an AdHostActivity, or a subclass of
        // it, whose AdService is available; a RemoteException from the remote call is only
        // printed.
        if (!hostActivity.isAssignableFrom(current.getClass()) || ((AdHostActivity) current).getAdService() == null) {
            return;
        }
        AdService service = ((AdHostActivity) current).getAdService();
        try {
            service.recordShow(AdConstants.APP_CHANNEL, "2", adPostion,start, duration, " ", " ");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same guard as reportView, and delta carries the number of clicks counted during the
     * visible period.
     */
    private void reportClick(String adPostion ,long start, long duration,int delta) {
        Class<AdHostActivity> hostActivity = AdHostActivity.class;
        Context current = getContext();
        if (!hostActivity.isAssignableFrom(current.getClass()) || ((AdHostActivity) current).getAdService() == null) {
            return;
        }
        AdService service = ((AdHostActivity) current).getAdService();
        try {
            service.recordClick(AdConstants.APP_CHANNEL,"2", adPostion,start, duration,delta, " "," ");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only copies fields and does not rebuild the displayed child, so a later call changes the
     * link and id while the old image or GIF stays on screen.
     */
    public void bindAd(AdItem adItem) {
        adId = adItem.getKey();
        adType = adItem.getMime();
        linkUrl = adItem.getRedirectUrl();
        adSource = adItem.getFileUrl();
        adFormat = adItem.getAnimation();
        adResources = adItem.getFiles();
        cacheDirectory = AdPathUtils.getCacheDirectory(getContext(),basePath);
    }

    /**
     * super.performClick returns true only when an OnClickListener ran, so a click is counted only
     * when it was handled and the ad has a non-empty link.
     */
    public boolean performClick() {
        boolean result = super.performClick();
        if (result) {
            if ((linkUrl != null) && (!linkUrl.equals(""))) {
                clickCount = clickCount +1;
            }
        }
        return result;
    }

    /**
     * Only the first resource is shown, read from cacheDirectory followed directly by its local
     * name with no separator inserted. adType must be non-null whenever resources exist, because
     * equals is called on it. Text and video types add no child, and an empty local name leaves
     * the view empty.
     */
    private void loadContent() {
        clickCount = 0;
        if ((adResources != null) && (adResources.size() > 0)) {
            String str = adType;
            if (str.equals("ad/image")) {
                if (isNotEmpty(((AdResource) adResources.get(0)).getLocalName())) {
                    StringBuilder sb = new StringBuilder(String.valueOf(cacheDirectory));
                    sb.append(((AdResource) adResources.get(0)).getLocalName());
                    // decodeFile yields null when the file cannot be decoded, which leaves the
                    // ImageView blank.
                    Bitmap bitmap = BitmapFactory.decodeFile(sb.toString());
                    showBitmap(bitmap);
                }
            } else {
                if (str.equals("ad/text")){
                }else if(str.equals("ad/video")){
                }else if(str.equals("ad/gif")){
                	if (isNotEmpty(((AdResource) adResources.get(0)).getLocalName())) {
                		showGif();
                	}
                }
            }
        }
    }

    /**
     * FIT_XY stretches the bitmap to fill the view, and the image fades in from fully transparent
     * over 300 ms.
     */
    private void showBitmap(Bitmap paramBitmap) {
        ImageView localImageView = new ImageView(getContext());
        localImageView.setImageBitmap(paramBitmap);
        localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        addView(localImageView, localLayoutParams);
        AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        localAlphaAnimation.setDuration(300L);
        localImageView.startAnimation(localAlphaAnimation);
    }

    private void showGif(){
	    try {
	    	// The stream is handed to the GifView and is not closed here; if the file is missing,
	    	// the exception is printed and no child is added.
	    	BufferedInputStream in = new BufferedInputStream(new FileInputStream(new StringBuilder(String.valueOf(cacheDirectory)).append(((AdResource)adResources.get(0)).getLocalName()).toString()));
	    	GifView gif = new GifView(getContext(),new StringBuilder(String.valueOf(cacheDirectory)).append(((AdResource)adResources.get(0)).getLocalName()).toString(),gifKey);
	    	gif.setGifStream(in);
	        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	        addView(gif, localLayoutParams);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
    }

    private boolean isNotEmpty(String paramString) {
        return (paramString != null) && (!paramString.equals(""));
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void markVisible() {
        visibleStartTime = System.currentTimeMillis();
    }

    /**
     * Does nothing unless markVisible opened a period. For example, marked at 10000 ms and
     * reported at 13500 ms gives a duration of 3500. With clicks, the period goes out through
     * reportClick and the count is cleared; otherwise it goes out through reportView. Setting
     * visibleStartTime back to 0 keeps a second call from reporting the same period again.
     */
    public void reportVisibility() {
        if (visibleStartTime > 0L) {
            visibleEndTime = System.currentTimeMillis();
            visibleDuration = visibleEndTime - visibleStartTime;
            String adPosition = AdPathUtils.getAdPosition(getContext(), adId);
            if (clickCount > 0) {
                Log.d(TAG,adPosition + "____________" + visibleStartTime + "________" + visibleDuration + "__________" + clickCount);
                reportClick(adPosition,visibleStartTime, visibleDuration,clickCount);
                visibleStartTime = 0L;
                visibleEndTime = 0L;
                clickCount = 0;
            } else {
                Log.d(TAG,adPosition + "____________" + visibleStartTime + "________" + visibleDuration + "__________");
                reportView(adPosition,visibleStartTime, visibleDuration);
                visibleStartTime = 0L;
                visibleEndTime = 0L;
            }
        }
    }

	public String getGifKey() {
		return gifKey;
	}

	public void setGifKey(String gifKey) {
		this.gifKey = gifKey;
	}
}
