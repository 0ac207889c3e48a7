/*
 * Reports a key, with true only for a loaded image that is wider than tall.
 */
package com.bridefen.android.pad.image;

public interface  ProgressCallback {
	void onImageLoaded(String url, boolean result);

}
