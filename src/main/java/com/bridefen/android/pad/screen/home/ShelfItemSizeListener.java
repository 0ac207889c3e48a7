package com.bridefen.android.pad.screen.home;

import com.bridefen.android.pad.callback.ProgressCallback;

/**
 * Sizes the item to LayoutMetrics. In portrait, width and height are swapped.
 */
class ShelfItemSizeListener implements ProgressCallback {
	final ShelfItem item;

	ShelfItemSizeListener(ShelfItem item) {
		this.item = item;
	}

	@Override
	public void onProgress(String value, boolean landscape) {
		if (landscape) {
			this.item.container.getLayoutParams().width = LayoutMetrics
					.getWidth();
			this.item.container.getLayoutParams().height = LayoutMetrics
					.getHeight();
			this.item.cover.getLayoutParams().width = LayoutMetrics.getWidth();
			this.item.cover.getLayoutParams().height = LayoutMetrics
					.getHeight();
		} else {
			this.item.container.getLayoutParams().width = LayoutMetrics
					.getHeight();
			this.item.container.getLayoutParams().height = LayoutMetrics
					.getWidth();
			this.item.cover.getLayoutParams().width = LayoutMetrics.getHeight();
			this.item.cover.getLayoutParams().height = LayoutMetrics.getWidth();
		}
	}
}
