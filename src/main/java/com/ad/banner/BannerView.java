/*
 * A RelativeLayout that fetches one ad and shows it at full width in an ImageView. init builds the
 * request URL, RequestThread fetches the ad JSON, ImageLoadThread downloads and scales the image,
 * and BannerHandler then draws it on code 2 or reports failure or timeout on code 3. The fields
 * are package-private so these helper classes can write their results directly into the view.
 */
package com.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.Display;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.device.AdRequestBuilder;
import com.device.DeviceUtils;
import com.ad.listener.AdCallback;
import com.ad.listener.AdListener;
import com.ad.params.AdParams;
import com.bridefen.android.AppPaths;
import com.bridefen.android.ad.R;

public class BannerView extends RelativeLayout {
	/**
	 * Static, so each new BannerView overwrites the parameters and context stored by earlier ones.
	 */
	private static AdParams adParams;
	private static Context appContext;
	/**
	 * Also static: the five-argument constructor changes the close delay for every banner shown
	 * afterwards.
	 */
	static int closeDelayMs = 5000;
	String requestUrl, imageUrl;
	public String clickUrl;
	public String slotId;
	AdListener adListener;
	AdCallback adCallback;
	/**
	 * Created during field initialisation, so the Handler binds to the looper of the thread that
	 * calls the constructor; that thread must have a looper.
	 */
	Handler handler = new BannerHandler(this);
	Bitmap adBitmap;
	TextView countdownText;
	ImageView imageView;
	public String appKey;
	int screenWidth;

	/**
	 * 设置监听器
	 * 
	 * @param listener
	 */
	public void setListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * 设置回调类
	 * 
	 * @param adback
	 */
	public void setCallback(AdCallback adback) {
		adCallback = adback;
	}

	/**
	 * 构造函数
	 */
	public BannerView(Activity activity, String appkey, String slotId,
			int closeDelayTime, String adType) {
		super(activity);
		closeDelayMs = closeDelayTime;
		init(activity, appkey, slotId, adType);
	}

	/**
	 * 构造函数
	 */
	public BannerView(Activity activity, String appkey, String slotId,
			String adType) {
		super(activity);
		init(activity, appkey, slotId, adType);
	}

	/**
	 * Reads the label of the app whose context the latest init stored. Before any banner is built,
	 * appContext is null and this throws a NullPointerException.
	 */
	public static String getAppName() {
		PackageManager pm = null;
		ApplicationInfo ai = null;
		try {
			pm = appContext.getApplicationContext().getPackageManager();
			ai = pm.getApplicationInfo(appContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return (String) pm.getApplicationLabel(ai);
	}

	private void init(Activity activity, String appkey, String slotid,
			String adType) {
		appContext = activity.getApplicationContext();
		// 获取广告绘制视图的可见高宽
		final Display display = activity.getWindowManager().getDefaultDisplay();
		// The width in pixels is kept because ImageLoadThread scales the ad image to it.
		screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		// 広告リクエスト
		if ("Banner".equals(adType)) {
			requestAd(activity, appkey, slotid);
		} else if ("Fullscreen".equals(adType)) {
			loadAd(activity, appkey, slotid);
		} else {
			Toast.makeText(activity, "模式错误", Toast.LENGTH_SHORT).show();
		}

		// The request is already running, but imageView is only read when message 2 is handled,
		// which happens on the constructing thread's looper after this method returns.
		imageView = new ImageView(activity);
		imageView.setOnClickListener(new ClickListener(this, activity));

		this.addView(imageView, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT));
	}

	/**
	 * 全屏模式与横幅模式使用相同的请求
	 */
	private void loadAd(Activity activity, String appkey, String slotid) {
		this.requestAd(activity, appkey, slotid);
	}

	/**
	 * <p>
	 * 広告をリクエストする
	 * 
	 * @param context
	 */
	private void requestAd(Context context, String appkey, String slotid) {
		// request build-----------start

		AdRequestBuilder arb = new AdRequestBuilder();
		adParams = arb.buildRequest(context, slotid, appkey);
		// Each parameter is appended as it is, without URL encoding. The scheme prefix comes from
		// AppPaths and the path from the adx_url string resource.
		requestUrl = AppPaths.getHttpPrefix(context) + context.getString(R.string.adx_url) + "?"
				+ "version=" + adParams.version
				+ "&bid=" + adParams.bid
				+ "&ip=" + adParams.ip
				+ "&slotId=" + adParams.slotId // slotId
				+ "&userAgent=" + adParams.userAgent
				+ "&adSlotType=" + adParams.adSlotType
				+ "&packageName=" + adParams.packageName
				+ "&appName=" + adParams.appName
				
				+ "&wirelessNetworkType=" + adParams.wirelessNetworkType
				+ "&carrierId=" + adParams.carrierId
				
				+ "&platform=" + adParams.platform
				+ "&osVersion=" + adParams.osVersion
				
				+ "&wma=" + adParams.wma
				+ "&imei=" + adParams.imei
				+ "&aid=" + adParams.aid
				+ "&brand=" + adParams.brand
				+ "&model=" + adParams.model
				+ "&screenWidth=" + adParams.screenWidth
				+ "&screenHeight=" + adParams.screenHeight
				+ "&width=" + adParams.width
				+ "&height=" + adParams.height
				+ "&timeZone=" + adParams.timeZone
				+ "&currentTime=" + adParams.currentTime
				+ "&standard=" + adParams.standard
				+ "&latitude=" + adParams.latitude
				+ "&longitude=" + adParams.longitude
				+ "&uuid=" + adParams.uuid
				+ "&cell=" + adParams.cell
				+ "&appId=" + adParams.appId;
		// request build-----------end

		startRequest(context);
	}

	/**
	 * 広告アプリ取得をはじめる
	 * 
	 * @param context
	 */
	private void startRequest(Context context) {
		// ネット接続の有無をチェック
		if (DeviceUtils.isNetworkConnected(context)) {
			// 広告取得
			new RequestThread(this).start();

		} else {
			// With no network connection, code 3 is posted so that listeners still receive
			// onAdCancel and onAdClose.
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Keeps the aspect ratio, with newHeight computed by integer division. For example, a 300x100
	 * image at newWidth 720 gives 720*100/300 = 240, a scale of 2.4 on both axes.
	 */
	public static Bitmap scaleBitmap(Bitmap origin, int newWidth) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		int newHeight = newWidth * height / width;
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(origin, 0, 0, width, height,
				matrix, true);
	}
}
