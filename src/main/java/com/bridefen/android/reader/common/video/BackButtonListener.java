/*
 * Closes the popup video player activity when the view this listener is registered on is clicked.
 */
package com.bridefen.android.reader.common.video;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
	final PopupVideoPlayerActivity activity;

	BackButtonListener(PopupVideoPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
