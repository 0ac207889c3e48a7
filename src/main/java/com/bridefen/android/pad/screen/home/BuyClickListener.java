package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.pad.down.DownloadStatus;
import com.bridefen.android.pad.down.DownloadTask;

/**
 * Buys the dialog's book: DownloadTask shows the pay options of its first package (OrderActivity),
 * or downloads it when it is free. Signed out, it asks to log in first, as the review form does.
 */
class BuyClickListener implements View.OnClickListener {
	final BookDetailDialog fragment;

	BuyClickListener(BookDetailDialog fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// While signed out this asks to log in and returns true, so nothing is bought.
		if (DownloadStatus.askToLogIn()) {
			return;
		}
		// Each tap starts a new task for the dialog's book and first package.
		new DownloadTask(fragment.getActivity(), fragment.book, fragment.firstChapter).start();
	}
}
