package com.c.a;

/**
 * Stands in for the Umeng configuration (obfuscated com.c.a.a): app key and channel are ignored.
 */
public class a_2 {
	public static void a(String appKey) {
	}

	public static void b(String channel) {
	}
}
