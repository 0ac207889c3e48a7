/*
 * The open-ad layout calls this when the ad fails, has no files, or is closed.
 */
package com.bridefen.android.screen.pad.slshjqk;

public interface RetryCallback {
	public abstract void retry();
}
