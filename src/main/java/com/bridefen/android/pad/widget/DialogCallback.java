/*
 * A pair of callbacks that the positive and negative dialog listeners invoke after dismissing the
 * dialog.
 */
package com.bridefen.android.pad.widget;

public interface DialogCallback {
	void onPositive();
	void onNegative();
}
