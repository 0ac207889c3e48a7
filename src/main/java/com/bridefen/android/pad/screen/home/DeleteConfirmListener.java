/*
 * Deletes one book when the confirmation dialog's positive button is pressed. It stops online
 * loading for the id, removes the stored record and the entry in MyApplication.books, and asks the
 * download service to delete. It then removes the files on a background thread, refreshes the
 * shelf and broadcasts the deleted id.
 */
package com.bridefen.android.pad.screen.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.bridefen.android.db.BookRecordDao;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.online.loader.OnlineStatusRecorder;
import com.bridefen.android.pad.screen.MyApplication;

/*
 * 删除对话框确定点击监听器
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final ShelfAdapter adapter;
	private final int bookId;

	DeleteConfirmListener(ShelfAdapter adapter, int bookId) {
		this.adapter = adapter;
		this.bookId = bookId;
	}

	public void onClick(DialogInterface dialog, int which) {
		long time = System.currentTimeMillis();
		if (dialog != null)
			dialog.dismiss();

		OnlineStatusRecorder.remove(bookId);
		MyApplication app;
		try {
			app = (MyApplication) this.adapter.fragment.getActivity()
					.getApplicationContext();
			// A RemoteException here is only logged, so the remaining deletion steps still run.
			app.onlineService.cancel(this.bookId);
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		new BookRecordDao(adapter.fragment.getActivity()).deleteRecord(bookId
				+ "");

		time = System.currentTimeMillis() - time;
		Log.d("Time", time + "");
		// The break right after remove is what keeps the for-each from throwing
		// ConcurrentModificationException on its next step.
		for (Book book : MyApplication.books) {
			if (((BookChapter) book.getPackages().get(0)).getId() == this.bookId) {
				MyApplication.books.remove(book);
				break;
			}
		}
		this.adapter.fragment.deleteDownload(this.bookId);
		DeleteFileThread thread = new DeleteFileThread(this, bookId);
		thread.start();

		adapter.fragment.adapter.notifyDataSetChanged();

		// Receivers of "down_finish" find the deleted id under "delete_id".
		Intent intent = new Intent("down_finish");
		intent.putExtra("delete_id", bookId);
		adapter.fragment.getActivity().sendBroadcast(intent);
	}

}
