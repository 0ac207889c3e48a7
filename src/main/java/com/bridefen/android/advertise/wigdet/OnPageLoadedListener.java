package com.bridefen.android.advertise.wigdet;

import android.view.View;

/**
 * Told by TopAutoAdView which view it shows after a page change.
 */
public interface OnPageLoadedListener {

	/**
	 * position is the index of the page whose view is now shown.
	 */
	void onPageLoaded(View view, int position);
}
