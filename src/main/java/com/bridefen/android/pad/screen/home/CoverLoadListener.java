/*
 * Resizes a book item's cover and title after the cover image loads, using LayoutMetrics sizes
 * chosen by the image's orientation flag.
 */
package com.bridefen.android.pad.screen.home;

import android.view.ViewGroup;

import com.bridefen.android.pad.image.ProgressCallback;

class CoverLoadListener implements ProgressCallback {
	final BookItem item;

	CoverLoadListener(BookItem item) {
		this.item = item;
	}

	@Override
	public void onImageLoaded(String filePath, boolean vertical) {
		// When vertical is true, the cover is largeWidth wide and smallWidth tall, and the title
		// takes the cover's width. Otherwise the two sizes swap, and the title is smallWidth wide.
		if (vertical) {
			ViewGroup.LayoutParams layoutParames = item.cover.getLayoutParams();
			layoutParames.width = LayoutMetrics.getLargeWidth();
			layoutParames.height = LayoutMetrics.getSmallWidth();
			ViewGroup.LayoutParams textViewLayoutParams = item.title.getLayoutParams();
			textViewLayoutParams.width = LayoutMetrics.getLargeWidth();
		} else {
			ViewGroup.LayoutParams layoutParames = item.cover.getLayoutParams();
			layoutParames.width = LayoutMetrics.getSmallWidth();
			layoutParames.height = LayoutMetrics.getLargeWidth();
			ViewGroup.LayoutParams textViewLayoutParams = item.title.getLayoutParams();
			textViewLayoutParams.width = LayoutMetrics.getSmallWidth();
		}
	}
}
