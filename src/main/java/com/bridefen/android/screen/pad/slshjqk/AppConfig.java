package com.bridefen.android.screen.pad.slshjqk;

/**
 * Reader app config
 *  
 */
public final class AppConfig {
	/**
	 * Compile-time constant; branches guarded by it are left out of the build while it is false.
	 */
	public static final boolean DEBUG = false;
}
