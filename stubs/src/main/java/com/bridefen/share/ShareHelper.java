package com.bridefen.share;

import android.app.Activity;
import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stands in for the app's wrapper of ShareSDK (an outside SDK): it hands out the stand-in
 * platforms by the app's share type (1 Wechat, 2 WechatMoments, 4 SinaWeibo, 5 QZone, 6 QQ,
 * 7 Email, 9 Facebook, 10 Twitter), the codes of the app's account binding (AccountBindFragment,
 * ShareSettingActivity) and the reader's share screen (ShareActivity). The titles of
 * ShareControlActivity and the labels of ShareDialog are tables of their own; a platform's
 * binding is kept by its code, whichever name a screen shows for it.
 */
public final class ShareHelper {
	private static final String[] NAMES = { null, "Wechat", "WechatMoments", null, "SinaWeibo", "QZone",
			"QQ", "Email", null, "Facebook", "Twitter" };

	/** The platform of a share type, or null for an unknown type. */
	public static Platform getPlatform(Context context, int type) {
		return type > 0 && type < NAMES.length && NAMES[type] != null ? new Platform(context, NAMES[type]) : null;
	}

	/**
	 * Shares text and an image file through a platform. No service is reached: the share is
	 * reported done to the activity when it listens for platform results.
	 */
	public static void share(Activity activity, Context context, Platform platform, String text,
			String title, String url, String site, String imagePath) {
		if (activity instanceof PlatformActionListener) {
			((PlatformActionListener) activity).onComplete(platform, 9, new HashMap<String, Object>());
		}
	}
}
