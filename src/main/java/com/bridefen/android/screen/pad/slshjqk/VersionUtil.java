/*
 * String helpers for version text: one takes the part after the first slash, the others order two
 * versions.
 */
package com.bridefen.android.screen.pad.slshjqk;

public class VersionUtil {
	/**
	 * Returns element 1 of a split on "/", so "a/1.2/b" gives "1.2"; input with no slash comes
	 * back unchanged.
	 */
	public static String secondSegment(String version){
		String[] segments = version.split("/");
		if (segments.length < 2) {
			return version;
		} else {
			return segments[1]; 
		}
	}
	
	public static boolean isLessThan(String version1, String version2) {
		int result = compareVersions(version1, version2);
		return result < 0;
	}

	/**
	 * Nulls sort first. Both strings are split on runs of non-alphanumeric characters and compared
	 * part by part, as numbers where they parse and as strings otherwise. A version that is a
	 * prefix of the other is smaller, so 1.2 is less than 1.2.1.
	 */
	public static int compareVersions(String version1, String version2) {
		if (version1 == null && version2 == null) {
			return 0;
		}
		if (version1 == null) {
			return -1;
		}
		if (version2 == null) {
			return 1;
		}

		String[] parts1 = version1.split("[^a-zA-Z0-9]+");
		String[] parts2 = version2.split("[^a-zA-Z0-9]+");
		int minLength = Math.min(parts1.length, parts2.length);

		// The loop runs one step past minLength so the length checks settle prefix cases: for
		// "1.2" against "1.2.1", i reaches 2, which equals parts1.length, and the result is -1.
		for (int i = 0; i <= minLength; i++) {

			if (i == parts1.length) {
				return i == parts2.length ? 0 : -1;
			}
			if (i == parts2.length) {
				return 1;
			}

			// non-numeric parts count as Integer.MAX_VALUE
			int number1 = Integer.MAX_VALUE;
			try {
				number1 = Integer.parseInt(parts1[i]);
			} catch (Exception e) {

			}
			int number2 = Integer.MAX_VALUE;
			try {
				number2 = Integer.parseInt(parts2[i]);
			} catch (Exception e) {

			}

			// For example, "1.10" against "1.9" gives 10 - 9 = 1, so 1.10 is the later version.
			if (number1 != number2) {
				return number1 - number2;
			}

			// Reached when the numbers tie, for example for two non-numeric parts or for "01"
			// against "1", which compare as strings and give -1.
			int compare = parts1[i].compareTo(parts2[i]);
			if (compare != 0) {
				return compare;
			}

		}
		return 0;
	}
}
