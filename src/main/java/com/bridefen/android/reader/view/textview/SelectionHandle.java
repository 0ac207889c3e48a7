/*
 * One selection endpoint: its bitmap, the drawn bounds used for hit tests, and its x and baseline
 * y.
 */
package com.bridefen.android.reader.view.textview;

import android.graphics.Bitmap;
import android.graphics.Rect;

class SelectionHandle {
	Bitmap bitmap;
	Rect bounds;
	final MyTextView owner;

	float x, y;

	SelectionHandle(MyTextView owner) {
		this.owner = owner;
		this.bounds = new Rect();
	}

	public void reset() {
		x = 0;
		y = 0;
	}
}
