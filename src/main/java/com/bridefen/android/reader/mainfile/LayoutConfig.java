package com.bridefen.android.reader.mainfile;

/**
 * Screen size in pixels, set when the reader starts.
 */
public class LayoutConfig {

	/**
	 * These are 0 until Reader.openBook sets them from the display metrics.
	 */
	public static int screenWidth;

	public static int screenHeight;
}
