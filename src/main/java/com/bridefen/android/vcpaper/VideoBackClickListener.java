/*
 * Closes the video player activity on click; finish is the only call it makes.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
	final PaperVideoPlayerActivity activity;

	VideoBackClickListener(PaperVideoPlayerActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
