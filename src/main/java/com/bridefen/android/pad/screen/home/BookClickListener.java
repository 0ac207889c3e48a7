/*
 * Forwards a click on a book item to DownloadStatus.performAction with the item's context,
 * content, book and action button.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.pad.down.DownloadStatus;

class BookClickListener implements View.OnClickListener {
	final BookItem item;

	BookClickListener(BookItem item) {
		this.item = item;
	}

	public void onClick(View v) {
		// A tagged view supplies the action as its tag text; an untagged view falls back to the
		// item's stored download state.
		if (v.getTag() != null) {
			DownloadStatus.performAction(item.context, item.content, item.book, v.getTag().toString(),
					item.actionButton);
		} else {
			DownloadStatus.performAction(item.context, item.content, item.book, item.downloadState,
					item.actionButton);
		}
	}
}
