package com.bridefen.android.reader.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Colours, fonts and the checks of the sign-up form.
 */
public class ColorParser {

	/**
	 * A colour "#AARRGGBB", "#RRGGBB" or a colour name; alpha, when given, is the opacity from 0 to
	 * 1 put over it. An unreadable colour is black.
	 */
	public static int parseColor(String color, String alpha) {
		int c;
		try {
			// A null colour fails at trim, and an unknown name or format makes parseColor throw.
			// Both cases give black.
			c = Color.parseColor(color.trim());
		} catch (RuntimeException e) {
			return Color.BLACK;
		}
		if (alpha != null) {
			try {
				// The alpha replaces the colour's own top byte. For example, "0.5" gives 0.5 × 255
				// = 127, which is 0x7F.
				c = (c & 0xFFFFFF) | ((int) (Float.parseFloat(alpha) * 255) << 24);
			} catch (NumberFormatException e) {
			}
		}
		return c;
	}

	/** The font fonts/name.ttf of the assets, or null. */
	public static Typeface getTypeface(Activity activity, String name) {
		if (name == null) {
			return null;
		}
		try {
			// A missing font file makes createFromAsset throw, which gives null.
			return Typeface.createFromAsset(activity.getAssets(), "fonts/" + name + ".ttf");
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static boolean isEmail(String s) {
		return s.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** Letters, digits and underscores, beginning with a letter. */
	public static boolean isValidName(String s) {
		return s.matches("^[A-Za-z][A-Za-z0-9_]*$");
	}

	/** All one character, or all digits in a row up or down. */
	public static boolean isSimplePassword(String s) {
		boolean same = true, up = true, down = true;
		// Strings of length 0 or 1 count as simple. Any characters in consecutive code order
		// match, so "abcd" and "4321" both count.
		for (int i = 1; i < s.length(); i++) {
			int d = s.charAt(i) - s.charAt(i - 1);
			same &= d == 0;
			up &= d == 1;
			down &= d == -1;
		}
		return same || up || down;
	}
}
