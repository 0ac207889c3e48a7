package com.baidu.autoupdatesdk;

import android.content.Context;

/**
 * Stands in for the Baidu auto-update SDK's update check (obfuscated as c.a in the SDK): no
 * update server is reached, the answer is always "no update".
 */
public class c {

	public static void a(Context context, CPCheckUpdateCallback callback) {
		callback.onCheckUpdateCallback(null);
	}
}
