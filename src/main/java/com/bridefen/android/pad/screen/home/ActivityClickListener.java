/*
 * Click listener that calls restoreState on the home activity it was built with, whichever view
 * was clicked.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
	final HomeActivity activity;

	ActivityClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.restoreState();
	}
}
