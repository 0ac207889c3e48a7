/*
 * Callback interface with one argumentless method for playback events.
 */
package com.bridefen.android.reader.common.video;

public interface PlayStateListener {
	public void onPlaybackEvent();
}
