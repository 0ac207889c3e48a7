/*
 * Click listener that MainTabFragment attaches to the side menu's placeholder area; it stores that
 * fragment.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

class PlaceholderClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {

	}
	final MainTabFragment fragment;

	PlaceholderClickListener(MainTabFragment maintabfragment) {
		super();
		this.fragment = maintabfragment;
	}
}
