/*
 * Resizes a shelf item's container and cover once its image loads: landscape gives LayoutMetrics
 * width by small width, portrait swaps the two.
 */
package com.bridefen.android.pad.screen.home;

import com.bridefen.android.pad.image.ProgressCallback;

class ShelfItemSizeListener implements ProgressCallback {
	final ShelfItem item;

	ShelfItemSizeListener(ShelfItem item) {
		this.item = item;
	}

	@Override
	public void onImageLoaded(String value, boolean landscape) {
		// Only the layout params objects are changed; the new sizes show when the views are next
		// laid out.
		if (landscape) {
			this.item.container.getLayoutParams().width = LayoutMetrics
					.getWidth();
			this.item.container.getLayoutParams().height = LayoutMetrics
					.getSmallWidth();
			this.item.cover.getLayoutParams().width = LayoutMetrics.getWidth();
			this.item.cover.getLayoutParams().height = LayoutMetrics
					.getSmallWidth();
		} else {
			this.item.container.getLayoutParams().width = LayoutMetrics
					.getSmallWidth();
			this.item.container.getLayoutParams().height = LayoutMetrics
					.getWidth();
			this.item.cover.getLayoutParams().width = LayoutMetrics.getSmallWidth();
			this.item.cover.getLayoutParams().height = LayoutMetrics.getWidth();
		}
	}
}
