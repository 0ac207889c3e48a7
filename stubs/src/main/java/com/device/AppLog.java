package com.device;

import android.util.Log;

/**
 * Stands in for the banner SDK's logger: android.util.Log.
 */
public class AppLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
