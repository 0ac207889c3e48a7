/*
 * Turns download broadcasts into updates for the home activity's fragments. Each event is a book
 * id carried under its own extra, and one intent can carry several. They are checked in turn:
 * start, complete, pause, unzip, cancel, password and delete. dispatchToShelf changes an item's
 * state in the fragment tagged shelf. dispatchToDialogs refreshes the fragments tagged dialog and
 * store and passes the id to the one tagged setting. Any fragment that is not found is skipped.
 */
package com.bridefen.android.pad.screen.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;

class DownloadReceiver extends BroadcastReceiver {
	final HomeActivity activity;

	DownloadReceiver(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int startId = intent.getIntExtra("start_id", -1);
		// Missing extras default to -1 and only positive ids count, so an id of 0 is ignored too.
		if (startId > 0) {
			// The current user is reloaded from the database before the shelf marks the book as
			// downloading.
			BookRecordDao bookRecordDao = new BookRecordDao(context);
			MyApplication.currentUser = bookRecordDao.getCurrentUser();
			dispatchToShelf(ShelfAction.start, startId);
		}

		// The completion id is read under complet_id, and the book name under complete_name.
		int completeId = intent.getIntExtra("complet_id", -1);

		if (completeId > 0) {
			String nick = intent.getStringExtra("complete_name");
			// The toast shows the name followed by the completion message; a missing name is
			// printed as null.
			Toast.makeText(
					context,
					new StringBuilder(String.valueOf(nick)).append(
							context.getString(R.string.notification_message_download_complete)).toString(), Toast.LENGTH_LONG).show();
			dispatchToShelf(ShelfAction.read, completeId);
			dispatchToDialogs(ShelfAction.read, completeId);
		}

		int pauseId = intent.getIntExtra("pause_id", -1);

		if (pauseId > 0) {
			// The pause reason comes from the sender and is shown as it is.
			String reason = intent.getStringExtra("pause_reason");
			Toast.makeText(context, reason, Toast.LENGTH_LONG).show();
			dispatchToShelf(ShelfAction.pause, pauseId);
		}

		int unzipId = intent.getIntExtra("unzip_id", -1);
		if (unzipId > 0) {
			dispatchToShelf(ShelfAction.unzip, unzipId);
		}

		int cancelId = intent.getIntExtra("cancel_id", -1);
		if (cancelId > 0) {
			dispatchToShelf(ShelfAction.cancel, cancelId);
			dispatchToDialogs(ShelfAction.cancel, cancelId);
		}

		// A password event is handled like a start: the user is reloaded, then both the shelf and
		// the dialogs are updated.
		int pwdId = intent.getIntExtra("pwd_id", -1);
		if (pwdId > 0) {
			BookRecordDao bookRecordDao = new BookRecordDao(context);
			MyApplication.currentUser = bookRecordDao.getCurrentUser();
			dispatchToShelf(ShelfAction.start, pwdId);
			dispatchToDialogs(ShelfAction.start, pwdId);
		}

		int deleteId = intent.getIntExtra("delete_id", -1);
		if (deleteId > 0) {
			// Deletion reaches only the dialog side, not the shelf.
			dispatchToDialogs(ShelfAction.delete, deleteId);
		}
	}

	/**
	 * Maps start, pause, read and unzip to the matching DownloadState for the book on the shelf;
	 * delete and cancel change nothing.
	 */
	private void dispatchToShelf(ShelfAction action, int bookId) {
		FragmentManager manager = activity.getSupportFragmentManager();
		Fragment fragment = manager.findFragmentByTag("shelf");
		if (fragment != null) {

			Log.d("HomeActivity", "shelf______" + action.toString());
			switch (action) {
			case start:
				((ShelfFragment) fragment).updateItemState(DownloadState.down,
						bookId);
				break;
			case pause:
				((ShelfFragment) fragment).updateItemState(DownloadState.pause,
						bookId);
				break;

			case read:
				((ShelfFragment) fragment).updateItemState(DownloadState.read,
						bookId);
				break;
			case unzip:
				((ShelfFragment) fragment).updateItemState(
						DownloadState.unzip, bookId);
				break;
			case delete:
				break;
			case cancel:
				break;
			}

		}
	}

	/**
	 * Looks up the three fragments by tag, each on its own. The book dialog and the store refresh
	 * only on start and delete.
	 */
	private void dispatchToDialogs(ShelfAction action, int bookId) {
		FragmentManager manager = activity.getSupportFragmentManager();
		Fragment fragment = manager.findFragmentByTag("dialog");
		if (fragment != null) {
			Log.d("HomeActivity", "dialog______" + action.toString());
			switch (action) {

			case start:
				((BookDetailDialog) fragment).refreshStatus();
				break;
			case pause:
				break;

			case read:
				break;

			case delete:
				((BookDetailDialog) fragment).refreshStatus();
				break;
			case cancel:
				break;
			}

		}

		Fragment storefragment = manager.findFragmentByTag("store");
		if (storefragment != null) {
			Log.d("HomeActivity", "dialog______" + action.toString());
			switch (action) {

			case start:
				((StoreFragment) storefragment).refresh();
				break;
			case pause:
				break;

			case read:
				break;

			case delete:
				((StoreFragment) storefragment).refresh();
				break;
			case cancel:
				break;
			}

		}

		// The setting fragment receives the book id for every action passed here, with no switch
		// on the action.
		Fragment mcpFragmetn = manager.findFragmentByTag("setting");
		if (mcpFragmetn != null) {
			Log.d("HomeActivity", "setting______" + action.toString());

			((MainTabFragment) mcpFragmetn).setMcpPageIndex(bookId);
		}

	}

}
