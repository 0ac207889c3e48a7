/*
 * Argumentless callback; VideoSizeChangedHandler calls it after storing the new width and height.
 */
package com.bridefen.android.reader.common.video;

/**
 * 视频尺寸发生变化时回调
 */
public interface VideoSizeListener {
	public void onVideoSizeChanged();
}
