package com.bridefen.android.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies, moves and recursive deletes.
 */
public class FileUtils {

	/**
	 * Children go first because File.delete fails on a non-empty folder; every failed delete is
	 * ignored.
	 */
	public static void deleteFile(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/** Copies a file; an existing target is kept unless overwrite is set. */
	public static void copyFile(File src, File dst, boolean overwrite) throws IOException {
		if (dst.exists() && !overwrite) {
			return;
		}
		// copy closes this input stream as well as the output, and an existing dst is overwritten.
		copy(new FileInputStream(src), dst);
	}

	/** Copies a file or folder into the folder dst. */
	public static void copyDir(File src, File dst) throws IOException {
		File target = new File(dst, src.getName());
		if (!src.isDirectory()) {
			dst.mkdirs();
			copyFile(src, target, true);
			return;
		}
		target.mkdirs();
		// An unreadable folder makes listFiles return null, and this loop then throws
		// NullPointerException.
		for (File child : src.listFiles()) {
			copyDir(child, target);
		}
	}

	/** Moves src to dst, copying when a rename cannot; false when neither works. */
	public static boolean moveFile(File src, File dst) {
		if (src.renameTo(dst)) {
			return true;
		}
		File tmp = null;
		try {
			// The temp file is made beside dst, so the final rename stays within one file system.
			tmp = File.createTempFile("move", null, dst.getAbsoluteFile().getParentFile());
			copyFile(src, tmp, true);
			if (tmp.renameTo(dst)) {
				// src is removed only once dst is in place; the result of its delete is not
				// checked.
				src.delete();
				return true;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (tmp != null) {
			tmp.delete();
		}
		return false;
	}

	/** Reads the stream as UTF-8 text and closes it. */
	public static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(in, out);
		return out.toString("UTF-8");
	}

	/** Writes the stream to dst and closes it. */
	public static void copy(InputStream in, File dst) throws IOException {
		copy(in, new FileOutputStream(dst));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			// read blocks for at least one byte, so the loop ends at -1, the end of the stream.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Both streams are closed whether or not the copy succeeds.
			in.close();
			out.close();
		}
	}
}
