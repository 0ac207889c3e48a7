package com.device;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.ad.params.AdParams;

import java.net.URLEncoder;
import java.util.TimeZone;

/**
 * Stands in for the banner SDK's request builder: fills the ADX parameters from the device
 * (Build, display, time zone), URL-encoded; no phone identifiers or location.
 */
public class AdRequestBuilder {

	public AdParams buildRequest(Context context, String slotId, String appKey) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		AdParams params = new AdParams();
		params.version = "1";
		params.slotId = encode(slotId);
		params.appId = encode(appKey);
		params.adSlotType = "Banner";
		params.packageName = context.getPackageName();
		params.platform = "android";
		params.osVersion = encode(Build.VERSION.RELEASE);
		params.brand = encode(Build.BRAND);
		params.model = encode(Build.MODEL);
		params.screenWidth = String.valueOf(dm.widthPixels);
		params.screenHeight = String.valueOf(dm.heightPixels);
		params.width = params.screenWidth;
		params.height = String.valueOf(dm.widthPixels / 10);
		params.timeZone = encode(TimeZone.getDefault().getID());
		params.currentTime = String.valueOf(System.currentTimeMillis());
		return params;
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
