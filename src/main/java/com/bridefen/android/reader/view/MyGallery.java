/*
 * A plain Gallery with only the constructor used for inflating from XML.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The drawer's thumbnail strip.
 */
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
