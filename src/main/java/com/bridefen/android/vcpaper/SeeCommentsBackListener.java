/*
 * Click listener that closes its SeeCommentsActivity, used as a back control; the clicked view is
 * ignored.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class SeeCommentsBackListener implements View.OnClickListener {
	final SeeCommentsActivity activity;
	
	SeeCommentsBackListener(SeeCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
