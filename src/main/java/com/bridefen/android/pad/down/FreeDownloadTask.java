package com.bridefen.android.pad.down;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.models.Book;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.api.LicenseResult;

/**
 * Loads the book's current packages from the server, then starts the download of its first
 * package (type 17, free).
 */
public class FreeDownloadTask extends AsyncTask<Void, Void, Book> {
	private final Book book;
	private final Context context;

	public FreeDownloadTask(Book book, Context context) {
		this.book = book;
		this.context = context;
	}

	@Override
	protected Book doInBackground(Void... params) {
		// The book is reloaded so the download uses the server's current first package instead of
		// the list held in the store.
		return LicenseResult.getInstance().loadBook(context, book.getId(), false, true);
	}

	@Override
	protected void onPostExecute(Book result) {
		// null covers every load failure.
		if (result == null) {
			Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
		} else {
			DownloadService.start(context, result, 17);
		}
	}
}
