package com.bridefen.android.config;

/**
 * Values sent with the ad and reading-time records.
 */
public class AdConstants {

	/** The channel of the app's own ad records. */
	public static final String APP_CHANNEL = "1";

	/** The record type of the time a focus element (popup image or page) was shown. */
	public static final String EVENT_FOCUS = "3";

	/** The signed-in user, set when the newspaper reader starts. */
	public static String userId;
}
