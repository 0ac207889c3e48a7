package com.bridefen.android.advertise.wigdet;

/**
 * Told by LeftAutoAdView when its shown item changes; a negative selected index means none.
 */
public interface OnIndexChangedListener {

	/**
	 * last is the index shown before; selected is -1 when the view has been hidden.
	 */
	void onIndexChanged(int last, int selected);
}
