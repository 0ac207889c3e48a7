/*
 * Toggles edit mode on the fragment tagged shelf, and does nothing when the home activity has no
 * such fragment.
 */
package com.bridefen.android.pad.screen.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

class ShelfRefreshClickListener implements View.OnClickListener {
	final HomeActivity activity;

	ShelfRefreshClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		FragmentManager manager = activity.getSupportFragmentManager();
		Fragment fragment = manager.findFragmentByTag("shelf");

		if (fragment != null) {
			ShelfFragment shelfFragment = (ShelfFragment) fragment;
			shelfFragment.toggleEditMode();
		}
	}
}
