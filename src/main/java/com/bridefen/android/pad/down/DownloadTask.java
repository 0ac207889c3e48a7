/*
 * Handles a store button tap on its own thread, so the order lookup's network call stays off the
 * caller's thread. A package with no fee goes straight to DownloadService as a type 17 start. For
 * a paid package, the pay options for the package id are fetched and OrderActivity is opened with
 * them, together with the book and its id.
 */
package com.bridefen.android.pad.down;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bridefen.android.api.ApiClient;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.pad.screen.home.OrderActivity;

/**
 * Gets a package: a free one is downloaded at once; for a paid one the package's pay options
 * are loaded and OrderActivity shows them.
 */
public class DownloadTask extends Thread {
	private final Context context;
	private final Book book;
	private final BookChapter chapter;

	public DownloadTask(Context context, Book book, BookChapter chapter) {
		this.context = context;
		this.book = book;
		this.chapter = chapter;
	}

	@Override
	public void run() {
		// A null fee counts as free, the same test that DownloadStatus uses.
		if (chapter.getFee() == null || chapter.getFee() == 0) {
			DownloadService.start(context, book, 17);
			return;
		}
		try {
			// The order list is parsed from the server's reply to the orders request for this
			// package id.
			OrderList orders = new OrderList(ApiClient.send(context, "orders?id=" + chapter.getId(), null));
			Intent intent = new Intent(context, OrderActivity.class);
			intent.putExtra("order_list", orders);
			intent.putExtra("content_id", book.getId());
			intent.putExtra("content", book);
			// The context may not be an Activity, and starting an activity from a non-Activity
			// context needs FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// A failed request or parse is only logged, and no order screen opens.
			Log.w("DownloadTask", e);
		}
	}
}
