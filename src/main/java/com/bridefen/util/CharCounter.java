package com.bridefen.util;

/**
 * Counts a message the way Weibo limits it: a character outside ASCII counts 1, two ASCII
 * characters count 1 (rounded up).
 */
public class CharCounter {

	/**
	 * "ab中" gives 1+1+2 = 4 halves, so 2. "abc" gives 3 halves, so 2. An empty string gives 0.
	 */
	public static int count(String text) {
		int halves = 0;
		for (int i = 0; i < text.length(); i++) {
			halves += text.charAt(i) < 128 ? 1 : 2;
		}
		return (halves + 1) / 2;
	}
}
