/*
 * Writes share files into StoragePaths.shotsDir. saveBitmap stores a bitmap as shots.jpg, and
 * prepareShareFile copies a book file to a file named shots in the same directory through
 * Downloader.
 */
package com.bridefen.android.reader.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.bridefen.android.download.Downloader;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.paths.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImageUtils {

	/**
	 * Any old file is deleted and an empty one created first, so a null bitmap leaves an empty
	 * shots.jpg. An IOException at that step is only logged, and writing still goes ahead.
	 */
	public static void saveBitmap(Bitmap bitmap) {
		File path = new File(StoragePaths.shotsDir);
		if(!path.exists()){
			path.mkdirs();
		}
		File filepath = new File(new StringBuilder()
				.append(StoragePaths.shotsDir).append("shots.jpg").toString());
		try {
			if(filepath.exists()){
				filepath.delete();
			}
			filepath.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		FileOutputStream fos = null;
		if (bitmap != null) {
			try {
				fos = new FileOutputStream(filepath);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return;
			}
			// Compressed as JPEG at quality 70. Flush and close sit in separate try blocks, so a
			// failed flush still closes the stream.
			bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 70, fos);       
			try {
				fos.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * Copies only in view mode 1, after prefixing srcPath with the book's base path. Display mode
	 * 0 copies without checking the source, mode 1 first requires the source to exist, and other
	 * modes do nothing. An existing shots file is never overwritten, so the first copy stays.
	 */
	public static void prepareShareFile(String srcPath, Context context, LayoutData layoutData) {
		switch (layoutData.getDisplayMode()) {
		case 0:

			if (layoutData.getViewMode() == 1) {

				srcPath = new StringBuilder().append(layoutData.getBasePath()).append(srcPath).toString();

				final String dstPath = new StringBuilder().append(
						StoragePaths.shotsDir).append(
								"shots").toString();
				final File file = new File(dstPath);
				if (!file.exists()) {

					Downloader.copyFile(context, layoutData
							.getDisplayMode(), layoutData
							.getBookId(), srcPath, dstPath);

				}
			}
			break;

		case 1:

			if (layoutData.getViewMode() == 1) {
				srcPath = new StringBuilder().append(layoutData.getBasePath()).append(srcPath).toString();
				
				final File file = new File(srcPath);
				if (file.exists()) {
					final String dstPath = new StringBuilder().append(
							StoragePaths.shotsDir).append(
									"shots").toString();
					final File dstFile = new File(dstPath);
					if (!dstFile.exists()) {

						Downloader.copyFile(context, layoutData
								.getDisplayMode(), layoutData
								.getBookId(), srcPath, dstPath);
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
