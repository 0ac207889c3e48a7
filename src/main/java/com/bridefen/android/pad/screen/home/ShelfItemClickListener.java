/*
 * Opens a shelf book when its cover is tapped, provided clicks are not blocked, no badge is
 * showing, the item is not already selected, and the cover's tag is DownloadState.read or
 * DownloadState.online.
 */
package com.bridefen.android.pad.screen.home;

import android.app.Activity;
import android.view.View;

import com.bridefen.android.models.Book;
import com.bridefen.android.pad.screen.DownloadInstaller;
import com.bridefen.android.pad.screen.MyApplication;

class ShelfItemClickListener implements View.OnClickListener {
	final ShelfItem item;
	private final Book book;

	ShelfItemClickListener(ShelfItem item, Book book) {
		this.item = item;
		this.book = book;
	}

	public void onClick(View v) {
		if (!DownloadInstaller.isClickBlocked() && !item.badgeVisible
				&& (item.coverImage.getTag() == DownloadState.read || item.coverImage
						.getTag() == DownloadState.online) && !item.selected) {
			// selected is set first, so further taps are ignored while the book opens; the load
			// progress bar is also recorded and shown.
			item.selected = true;
			item.progressBar = item.loadProgress;
			item.loadProgress.setVisibility(View.VISIBLE);
			// read opens the book with the last flag false, and online opens it with the flag
			// true.
			if (item.coverImage.getTag() == DownloadState.read) {
				MyApplication.openBook(book, (Activity) item.context, null, false);
			} else if (item.coverImage.getTag() == DownloadState.online) {
				MyApplication.openBook(book, (Activity) item.context, null, true);
			}
			
		}
	}
}
