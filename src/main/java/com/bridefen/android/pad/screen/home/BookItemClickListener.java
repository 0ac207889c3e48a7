/*
 * Opens a BookDetailDialog for the clicked item's content through the store fragment's fragment
 * manager, unless DownloadInstaller reports that clicks are blocked.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.pad.screen.DownloadInstaller;

class BookItemClickListener implements View.OnClickListener {
	final BookGridAdapter adapter;
	private final BookItem item;

	BookItemClickListener(BookGridAdapter adapter, BookItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		if (DownloadInstaller.isClickBlocked()) {
			return;
		}
		BookDetailDialog dialog = BookDetailDialog.newInstance(item.content);
		// The dialog is added under the tag "dialog" without a container view.
		adapter.fragment.getFragmentManager().beginTransaction().add(dialog, "dialog").commit();
	}
}
