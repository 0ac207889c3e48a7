package com.bridefen.android.download;

import android.content.Context;
import android.util.Log;

import com.bridefen.android.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a book's content files by display mode: plain files on disk, else assets. Display mode 1
 * with a key is the keyed (hidden) content; it is not decoded here, so those reads are refused:
 * text and streams come back null and nothing is copied.
 */
public class Downloader {

	/** The file as text, or null. */
	public static String download(Context context, int displayMode, String bookId, String path) {
		try {
			return FileUtils.read(open(context, displayMode, bookId, path));
		} catch (IOException e) {
			Log.w("Downloader", e.getMessage());
			// The failure is only logged; callers get null.
			return null;
		}
	}

	/** Copies the file src to dst. */
	public static void download(Context context, int displayMode, String bookId, String src, String dst) {
		try {
			File file = new File(dst);
			// dst must have a parent folder; it is created before the copy.
			file.getParentFile().mkdirs();
			FileUtils.copy(open(context, displayMode, bookId, src), file);
		} catch (IOException e) {
			// Failures are only logged, so callers cannot tell whether the copy was made.
			Log.w("Downloader", e.getMessage());
		}
	}

	public static void copyFile(Context context, int displayMode, String bookId, String src, String dst) {
		// The same copy as download, under another name.
		download(context, displayMode, bookId, src, dst);
	}

	public static void fetchFile(Context context, int displayMode, String bookId, String src, String dst) {
		// The same copy as download, under another name.
		download(context, displayMode, bookId, src, dst);
	}

	/** The file as a stream, or null. */
	public static InputStream openStream(Context context, int displayMode, String bookId, String path) {
		try {
			// The caller owns the returned stream and must close it.
			return open(context, displayMode, bookId, path);
		} catch (IOException e) {
			Log.w("Downloader", e.getMessage());
			return null;
		}
	}

	private static InputStream open(Context context, int displayMode, String key, String path) throws IOException {
		// Mode 1 with a non-empty key is refused before disk or assets are touched.
		if (displayMode == 1 && key != null && key.length() > 0) {
			throw new IOException("keyed content is not read: " + path);
		}
		File file = new File(path);
		// A file on disk wins over an asset with the same path.
		return file.exists() ? new FileInputStream(file) : context.getAssets().open(path);
	}
}
