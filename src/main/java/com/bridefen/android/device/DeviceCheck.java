package com.bridefen.android.device;

import android.os.Environment;

/**
 * Whether the device can hold the app's books: the external storage must be mounted.
 */
public class DeviceCheck {

	public static boolean isReady() {
		// A read-only mount reports a different state, so it counts as not ready.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
