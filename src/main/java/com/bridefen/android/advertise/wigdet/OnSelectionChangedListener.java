package com.bridefen.android.advertise.wigdet;

import android.view.View;

/**
 * Told by the thumbnail column (ScrollView) which thumbnail is selected.
 */
public interface OnSelectionChangedListener {

	/**
	 * Called on each timer step with the newly selected thumbnail and its index.
	 */
	void onSelectionChanged(View view, int position);
}
