/*
 * Click listener that MainTabFragment attaches to the main content frame; it keeps a reference to
 * that fragment.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

class FrameClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {

	}
	final MainTabFragment fragment;

	FrameClickListener(MainTabFragment maintabfragment) {
		super();
		this.fragment = maintabfragment;
	}
}
