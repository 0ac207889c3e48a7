package com.bridefen.android.advertise.wigdet;

import android.database.DataSetObserver;

/**
 * Lays TopAutoAdView out again when its adapter's data change.
 */
class AdapterDataObserver extends DataSetObserver {

	final TopAutoAdView view;

	AdapterDataObserver(TopAutoAdView view) {
		this.view = view;
	}

	@Override
	public void onChanged() {
		// Any data change leads to a new layout pass of the view.
		view.requestLayout();
	}
}
