/*
 * Deletes one book's download directory off the UI thread; the path is AppPaths.downloadDir with
 * the id appended, e.g. id 42 gives downloadDir + "42".
 */
package com.bridefen.android.pad.screen.home;

import java.io.File;

import com.bridefen.android.AppPaths;
import com.bridefen.android.util.FileUtils;

/*
 * 在后台删除文件夹线程
 */
class DeleteFileThread extends Thread {
	final DeleteConfirmListener listener;
	private final int bookId;

	DeleteFileThread(DeleteConfirmListener listener, int bookId) {
		this.listener = listener;
		this.bookId = bookId;
	}

	@Override
	public void run() {
		FileUtils.deleteFile(new File(AppPaths.downloadDir + bookId));
	}
}
