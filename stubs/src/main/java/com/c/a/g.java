package com.c.a;

import android.content.Context;

/**
 * Stands in for the Umeng analytics agent (obfuscated com.c.a.g): page and session events are
 * dropped.
 */
public class g {
	public static void b(Context context) {
	}

	public static void a(Context context) {
	}

	public static void a(String page) {
	}

	public static void b(String page) {
	}

	public static void e(boolean enabled) {
	}

	public static void d(boolean enabled) {
	}
}
