/*
 * Opens the delete-confirmation dialog when a book's badge is tapped, identifying the book by its
 * first package's id, the same key ShelfAdapter uses.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;

class ShelfCoverClickListener implements View.OnClickListener {
	final ShelfAdapter adapter;
	private final Book book;

	ShelfCoverClickListener(ShelfAdapter adapter, Book book) {
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		int id = ((BookChapter) this.book.getPackages().get(0)).getId();
		this.adapter.showDeleteDialog(v, id);
	}
}
