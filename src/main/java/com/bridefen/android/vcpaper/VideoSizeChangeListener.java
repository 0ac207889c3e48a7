package com.bridefen.android.vcpaper;

import com.bridefen.android.reader.common.video.VideoSizeListener;

/**
 * Applies the current screen mode again for the new video size: landscape (full screen) while
 * the extra bar is at the top, else portrait.
 */
class VideoSizeChangeListener implements VideoSizeListener {
	final PaperVideoPlayerActivity activity;

	VideoSizeChangeListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void onVideoSizeChanged() {
		// extraAtTop is read on every call, so a change since the last size change takes effect
		// now.
		activity.setScreenMode(activity.extraAtTop ? PaperVideoPlayerActivity.MODE_FULLSCREEN
				: PaperVideoPlayerActivity.MODE_WINDOWED);
	}
}
