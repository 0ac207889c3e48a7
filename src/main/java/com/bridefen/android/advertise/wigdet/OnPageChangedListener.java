package com.bridefen.android.advertise.wigdet;

/**
 * Told by TopAutoAdView when its shown page changes; a negative selected page means none.
 */
public interface OnPageChangedListener {

	/**
	 * last is the page shown before; selected is negative when nothing is shown.
	 */
	void onPageChanged(int last, int selected);
}
