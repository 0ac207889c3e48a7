package com.bridefen.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/**
 * Stands in for the app's wrapper of ShareSDK (an outside SDK): it hands out the stand-in
 * platforms by the app's share type (1 Wechat, 2 WechatMoments, 4 SinaWeibo, 5 QZone, 6 QQ,
 * 7 Email, 9 Facebook, 10 Twitter).
 */
public final class ShareHelper {
	private static final String[] NAMES = { null, "Wechat", "WechatMoments", null, "SinaWeibo", "QZone",
			"QQ", "Email", null, "Facebook", "Twitter" };

	/** The platform of a share type, or null for an unknown type. */
	public static Platform getPlatform(Context context, int type) {
		return type > 0 && type < NAMES.length && NAMES[type] != null ? new Platform(context, NAMES[type]) : null;
	}
}
