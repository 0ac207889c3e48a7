package com.bridefen.android.security;

/**
 * Stands where the content-key decoder was. Hidden keys stay hidden: it decodes nothing.
 */
public class KeyDecoder {

	/**
	 * Always throws UnsupportedOperationException; callers never get a key back.
	 */
	public static String decode(String encrypted, String cpId) throws Exception {
		throw new UnsupportedOperationException("hidden content keys are not decoded");
	}
}
