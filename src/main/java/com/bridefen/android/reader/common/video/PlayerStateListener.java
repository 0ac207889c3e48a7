package com.bridefen.android.reader.common.video;

/**
 * Reapplies layout mode MODE_FULL whenever the video reports new dimensions.
 */
class PlayerStateListener  implements VideoSizeListener {
	final PopupVideoPlayerActivity activity;

	PlayerStateListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onVideoSizeChanged() {
		activity.setVideoLayout(PopupVideoPlayerActivity.MODE_FULL);
	}

}
