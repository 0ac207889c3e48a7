package com.bridefen.android.pad.down;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.Toast;

import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;

/**
 * The state of a book package for its store button: free or buy (not on the shelf), down (being
 * downloaded) or read (on the shelf); the button's tag holds it.
 */
public class DownloadStatus {
	static final String FREE = "free";
	static final String BUY = "buy";
	static final String DOWN = "down";
	static final String READ = "read";

	public static String resolve(Context context, BookChapter chapter) {
		// This order matters: an active request wins over a record, and a record wins over the
		// fee.
		if (DownloadHelper.getInstance(context).getRequest(chapter.getId()) != null) {
			return DOWN;
		}
		// -1 means there is no record for this package.
		if (new BookRecordDao(context).getBookStatus(chapter.getId()) != -1) {
			return READ;
		}
		// A null or zero fee counts as free.
		return chapter.getFee() == null || chapter.getFee() == 0 ? FREE : BUY;
	}

	public static String getStatusText(Context context, BookChapter chapter) {
		return resolve(context, chapter);
	}

	public static void bindButton(Button button, Float price, String state) {
		if (READ.equals(state)) {
			button.setText(R.string.action_ready);
		} else if (DOWN.equals(state)) {
			button.setText(R.string.action_downloading);
		} else if (BUY.equals(state)) {
			// The price is appended as Float text, e.g. 3.0 shows as "3.0".
			button.setText(button.getContext().getString(R.string.action_buy) + price);
		} else {
			button.setText(R.string.action_free);
		}
		button.setTag(state);
	}

	public static void updateButton(Button button, Float price, String state) {
		bindButton(button, price, state);
	}

	/** Downloads a free book, orders a paid one (signed in), opens one on the shelf. */
	public static void performAction(Context context, Book book, BookChapter chapter, String state,
			Button button) {
		if (FREE.equals(state)) {
			new FreeDownloadTask(book, context).execute();
			// The button shows down at once, before the packages are loaded and before the request
			// exists.
			bindButton(button, chapter.getFee(), DOWN);
		} else if (BUY.equals(state) && !askToLogIn()) {
			new DownloadTask(context, book, chapter).start();
		} else if (READ.equals(state)) {
			MyApplication.openBook(book, (Activity) context, null, false);
		}
	}

	/** Signed out, says to log in first (as the review form does) and answers true. */
	public static boolean askToLogIn() {
		if (MyApplication.user == null || MyApplication.user.getId() == null
				|| MyApplication.user.getId().equals("")) {
			Toast.makeText(MyApplication.application, MyApplication.application.getString(R.string.login_first),
					Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	public static void handleClick(Activity activity, Book book, BookChapter chapter, String state,
			Button button) {
		performAction(activity, book, chapter, state, button);
	}
}
