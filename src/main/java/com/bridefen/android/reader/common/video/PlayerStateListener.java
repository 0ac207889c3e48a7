package com.bridefen.android.reader.common.video;

/**
 * Reapplies layout mode 1 whenever the video reports new dimensions.
 */
class PlayerStateListener  implements VideoSizeListener {
	final PopupVideoPlayerActivity activity;

	PlayerStateListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onVideoSizeChanged() {
		activity.setVideoLayout(1);
	}

}
