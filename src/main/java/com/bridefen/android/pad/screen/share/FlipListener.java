/*
 * Callback that receives a flip animation's progress value on every frame.
 */
package com.bridefen.android.pad.screen.share;

public abstract interface FlipListener
{

	public abstract void onProgress(float percentage);

}
