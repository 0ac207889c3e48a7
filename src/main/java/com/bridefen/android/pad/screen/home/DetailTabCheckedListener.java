/*
 * Replaces the detail dialog's tab content when a radio tab is checked. It builds the tab fragment
 * from the dialog's book and passes it to showTab with a tag.
 */
package com.bridefen.android.pad.screen.home;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.bridefen.android.pad.R;

class DetailTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final BookDetailDialog fragment;

	DetailTabCheckedListener(BookDetailDialog fragment) {
		this.fragment = fragment;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment tab = null;

		// Ids other than the three tabs fall through and leave the current tab unchanged.
		switch (checkedId) {
		case R.id.tab_info:
			tab = InfoFragment.newInstance(fragment.book.getDescription());
			fragment.showTab(tab, "info");
			break;
		case R.id.tab_comments:
			// The reviews tab also receives the dialog's ratingChanged value along with the book
			// id.
			tab = ReviewListFragment.newInstance(fragment.ratingChanged,
					fragment.book.getId());
			fragment.showTab(tab, "comments");
			break;
		case R.id.tab_comment:
			tab = CommentFragment.newInstance(fragment.book.getId());
			fragment.showTab(tab, "review");
			break;
		}
	}
}
