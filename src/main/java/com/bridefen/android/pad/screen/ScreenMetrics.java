package com.bridefen.android.pad.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.bridefen.android.api.ApiClient;
import com.bridefen.android.pad.screen.home.LayoutMetrics;

/**
 * Screen size and density of the current display, measured when the launcher starts and again
 * after a configuration change.
 */
public class ScreenMetrics {
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Starts at DENSITY_DEFAULT (160), so dpToPx maps 1:1 until measure runs.
	 */
	public static float densityDpi = DisplayMetrics.DENSITY_DEFAULT;

	public static void measure(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		densityDpi = metrics.densityDpi;
	}

	/** Recomputes the layout sizes from the measured screen. */
	public static void reset() {
		LayoutMetrics.initSizes();
	}

	/**
	 * Measure comes first because reset computes the layout sizes from the measured values.
	 */
	public static void refresh(Activity activity) {
		measure(activity);
		reset();
	}

	/** Only pad-size screens (large or bigger) are supported. */
	public static boolean isSupported(Activity activity) {
		// Keeps only the size bits of screenLayout, ignoring the other flags packed into it.
		int size = activity.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static int dpToPx(float dp) {
		// Rounds to the nearest pixel. For example, 7 dp at 240 dpi is 7 * 240 / 160 + 0.5 = 11,
		// so 11 px.
		return (int) (dp * densityDpi / DisplayMetrics.DENSITY_DEFAULT + 0.5f);
	}

	public static boolean isNetworkAvailable(Context context) {
		return ApiClient.isNetworkAvailable(context);
	}
}
