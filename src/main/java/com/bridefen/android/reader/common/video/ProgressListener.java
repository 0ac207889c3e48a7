/*
 * Callback interface that receives a playback position in milliseconds.
 */
package com.bridefen.android.reader.common.video;

public interface ProgressListener {
	public void onProgress(int msec);
}
