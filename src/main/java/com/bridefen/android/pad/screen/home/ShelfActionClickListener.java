/*
 * Toggles a book's download between paused and running when its cover image is tapped, reading the
 * state from the view's tag.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

class ShelfActionClickListener implements View.OnClickListener {
	final ShelfAdapter adapter;
	private final ShelfItem item;
	/**
	 * Holds the book id from ShelfAdapter.bindActionListener, which is what restartDownload and
	 * pauseDownload take.
	 */
	private final int position;

	ShelfActionClickListener(ShelfAdapter adapter, ShelfItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DownloadState state = (DownloadState) v.getTag();
		// Only pause and down act; other tags leave the cell unchanged.
		switch (state) {
		case pause:
			this.item.coverImage.setTag(DownloadState.down);
			this.item.coverImage.setBackgroundResource(R.drawable.pause);

			this.adapter.fragment.restartDownload(this.position);
			this.adapter.fragment.wakeRefresh();
			break;
		case down:
			this.item.coverImage.setTag(DownloadState.pause);
			this.item.coverImage.setBackgroundResource(R.drawable.start);

			this.adapter.fragment.pauseDownload(this.position);
		}
	}
}
