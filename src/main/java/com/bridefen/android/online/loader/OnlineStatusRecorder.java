package com.bridefen.android.online.loader;

import com.bridefen.android.online.models.HiddenResourceIndex;
import com.bridefen.android.reader.paths.StoragePaths;
import com.bridefen.android.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps the state of an online package as Java-serialized files in its folder:
 * <baseDir><id>/.<name> (index, manifest, key). The calls without a folder use the reader's shelf
 * folder, StoragePaths.shelfDir.
 */
public class OnlineStatusRecorder {

	public static void save(String baseDir, int id, String name, Object value) {
		// The leading dot sets the state files apart from the package's own files in the same
		// folder.
		File file = new File(baseDir + id + "/." + name);
		file.getParentFile().mkdirs();
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(value);
			out.close();
		} catch (Exception e) {
			// A failed save is only logged, so the caller cannot tell that it failed.
			e.printStackTrace();
		}
	}

	/**
	 * The stored object, or null when none is stored or it cannot be read.
	 */
	public static Object load(String baseDir, int id, String name) {
		try {
			// A missing file, unreadable data or a class that no longer matches all give null.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(baseDir + id + "/." + name));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The package's stored content key (an OnlineKeyInfo), or null.
	 */
	public static Object loadKey(int pkgId) {
		// Always read from the shelf folder, whatever folder the package itself uses.
		return load(StoragePaths.shelfDir, pkgId, "key");
	}

	/**
	 * The arguments come in the order (pkgId, baseDir), unlike load.
	 */
	public static Object loadIndex(int pkgId, String baseDir) {
		return load(baseDir, pkgId, "index");
	}

	public static void saveIndex(HiddenResourceIndex index, int pkgId, String baseDir) {
		save(baseDir, pkgId, "index", index);
	}

	/**
	 * Forgets an online book: its folder on the shelf, with the files and their state.
	 */
	public static void remove(int bookId) {
		// Deletes the whole folder with its dot files, so every load for the book gives null
		// afterwards.
		FileUtils.deleteFile(new File(StoragePaths.shelfDir + bookId));
	}
}
