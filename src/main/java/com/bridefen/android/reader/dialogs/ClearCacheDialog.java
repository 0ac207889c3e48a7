/*
 * Asks whether to clear the app cache, showing its size in megabytes. It also holds the state the
 * confirm path shares: ClearCacheConfirmListener sets progressDialog, and ClearCacheTask calls
 * deleteRecursively off the UI thread and posts the outcome to handler. ClearCacheHandler then
 * closes the progress dialog and shows a toast.
 */
package com.bridefen.android.reader.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.pad.test.R;

import java.io.File;
import java.io.IOException;

public class ClearCacheDialog extends Dialog {

	public ClearCacheDialog(Context context, int theme) {
		super(context, theme);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vc_reader_news_clear_cache_dialog);
		setCanceledOnTouchOutside(true);

		TextView message = (TextView) findViewById(R.id.message);
		Button positiveButton = (Button) findViewById(R.id.positiveButton);
		Button negativeButton = (Button) findViewById(R.id.negativeButton);

		File cacheDir = new File(AppPaths.getCacheRoot(getContext()));
		long size = 0;
		try {
			// computeSize throws if the cache root is not a listable directory; the error is
			// swallowed and the size shows as 0.
			size = computeSize(cacheDir);
		} catch (Exception e) {
		}

		// Converts bytes to megabytes rounded to one decimal: 5,767,168 bytes is 5.5 MB, times 10
		// gives 55, and dividing by 10.0f shows "5.5M".
		String sizeStr = getContext().getString(
				R.string.vc_reader_news_clear_cache_yes_or_no)
				+ Math.round(size / (1024.0 * 1024.0) * 10) / 10.0f + "M";

		message.setText(sizeStr);

		// 取消
		negativeButton.setOnClickListener(new ClearCacheCancelListener(this));

		// 确定
		positiveButton
				.setOnClickListener(new ClearCacheConfirmListener(this, cacheDir));
	}

	/**
	 * Initialized before the constructor body runs; a no-argument Handler binds to the
	 * constructing thread's Looper.
	 */
	Handler handler = new ClearCacheHandler(this);

	ProgressDialog progressDialog;

	public long computeSize(File path) {
		long size = 0;
		final File[] files = path.listFiles();
		if (files == null) {
			throw new IllegalArgumentException("not a directory: " + path);
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				size += computeSize(files[i]);
			} else {
				size += files[i].length();
			}
		}
		return size;
	}

	/**
	 * Empties path depth-first but keeps path itself, stopping at the first delete that fails.
	 */
	public void deleteRecursively(File path) throws IOException {
		File[] files = path.listFiles();
		if (files == null) {
			throw new IllegalArgumentException("not a directory: " + path);
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteRecursively(file);
			}
			if (!file.delete()) {
				throw new IOException("failed to delete file: " + file);
			}
		}
	}
}
