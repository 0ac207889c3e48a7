package com.bridefen.android.util;

/**
 * Stands where the decoder of hidden ad values was. It decodes nothing.
 */
public class CryptoUtils {

	/**
	 * Both methods always throw; no value is ever returned.
	 */
	public static byte[] decode(String value) {
		throw new UnsupportedOperationException("hidden values are not decoded");
	}

	public static byte[] decrypt(byte[] data, byte[] key) {
		throw new UnsupportedOperationException("hidden values are not decoded");
	}
}
