package com.bridefen.android.reader.mainfile;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Reader settings shared by the reader screens.
 */
public class ReaderFlags {

	/** A phone-sized screen (smaller than large). */
	public static boolean isPhone;

	/** Shows the drawer's share button. */
	public static boolean shareEnabled;

	/** The catalogue button jumps to the first page instead of the title page. */
	public static boolean pageMode;

	/** Closes the drawer before a seek-bar jump. */
	public static boolean needsRefresh = true;

	/** Share screens slide in from the side instead of fading. */
	public static boolean slideTransition;

	/** Paper popups are placed at the letterbox offsets. */
	public static boolean applyOffset;

	/** Display mode picked in the drawer: "0" or "3". */
	public static String displayMode = "0";

	/** End-page tile image: 1 = read_end, else landscape. */
	public static int endPageImageType;

	/** 0 = landscape, 1 = portrait. */
	public static int orientation;

	public static int defaultFontSize = 16;

	/**
	 * Call before isPhone is read; until then isPhone stays false, so every screen counts as
	 * larger than a phone.
	 */
	public static void init(Activity activity) {
		// The mask keeps only the size bucket: small, normal, large or xlarge, with undefined as
		// 0.
		int size = activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		// Normal (2) is below large (3), so it counts as a phone; large and xlarge do not.
		// Undefined (0) counts as a phone as well.
		isPhone = size < Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
