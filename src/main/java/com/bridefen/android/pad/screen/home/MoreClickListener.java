/*
 * Asks the review list to load ten more comments, starting at the count already held in
 * MyApplication.contentResult.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.pad.screen.MyApplication;

class MoreClickListener implements View.OnClickListener {
	final ReviewListFragment owner;

	MoreClickListener(ReviewListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.loadPage(MyApplication.contentResult.getComments().size(), 10);
	}
}
