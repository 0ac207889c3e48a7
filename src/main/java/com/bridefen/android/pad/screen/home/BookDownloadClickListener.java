/*
 * Each click starts a new FreeDownloadTask for the detail dialog's book with the dialog's
 * activity, so repeated clicks start separate tasks.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.pad.down.FreeDownloadTask;

class BookDownloadClickListener implements View.OnClickListener {
	final BookDetailDialog fragment;

	BookDownloadClickListener(BookDetailDialog fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		new FreeDownloadTask(fragment.book , fragment.getActivity()).execute();
	}
}
