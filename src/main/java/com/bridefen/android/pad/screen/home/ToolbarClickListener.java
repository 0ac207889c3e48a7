/*
 * Toggles the home activity's sliding menu on every click.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
	final HomeActivity activity;

	ToolbarClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSlidingMenu().toggle();
	}
}
