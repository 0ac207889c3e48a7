/*
 * Reloads the detail dialog's book in the background. On success, it copies the fresh score to the
 * dialog's rating bar and book. loadBook returns 200 for a loaded book and 0 for null. The loaded
 * book is kept in a field so the UI-thread step can read it.
 */
package com.bridefen.android.pad.screen.home;

import android.os.AsyncTask;

import com.bridefen.android.models.Book;
import com.bridefen.android.pad.api.LicenseResult;
import com.bridefen.android.pad.screen.MyApplication;

class RatingLoadTask extends AsyncTask<String, Integer, Integer> {
	Book book;
	final BookDetailDialog fragment;

	RatingLoadTask(BookDetailDialog fragment) {
		this.fragment = fragment;
	}

	protected Integer doInBackground(String... params) {
		return loadBook(params);
	}

	protected void onPostExecute(Integer result) {
		applyRating(result);
	}

	protected Integer loadBook(String... params) {
		book = LicenseResult.getInstance().loadBook(
				MyApplication.appContext, fragment.book.getId(),
				false, false);
		return book != null ? 200 : 0;
	}

	protected void applyRating(Integer result) {
		// Any result other than 200 leaves the current rating unchanged.
		if (result == 200) {
			fragment.ratingBar.setRating(book.getScore());
			fragment.book.setScore(book.getScore());
		}
	}
}
