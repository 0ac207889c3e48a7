/*
 * Sends every click on the view it is attached to into the owning PaperListView's handleClick.
 */
package com.bridefen.android.reader.view;

import android.view.View;

class PaperListClickListener implements View.OnClickListener {
	final PaperListView paperView;

	PaperListClickListener(PaperListView paramPaperListView) {
		this.paperView = paramPaperListView;
	}

	public void onClick(View paramView) {
		paperView.handleClick();
	}
}
