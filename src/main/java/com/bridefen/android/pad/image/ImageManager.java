package com.bridefen.android.pad.image;

import android.content.Context;

import com.bridefen.android.AppPaths;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The store's shared image cache and image threads; downloaded images are kept under
 * downloadDir, where ImageCache.decodeFromSdcard finds them next time.
 */
public class ImageManager {
	/**
	 * At most three images load at the same time.
	 */
	private static final int THREAD_COUNT = 3;

	/**
	 * Read from AppPaths.sdcardDir when the class loads; later changes to AppPaths.sdcardDir are
	 * not picked up.
	 */
	public static String downloadDir = AppPaths.sdcardDir;

	private static ExecutorService executor;

	public static ImageCache getImageCache(Context context) {
		return ImageCache.getInstance(context, AppPaths.imageCacheDir);
	}

	/**
	 * Created on the first call under the class lock, so everyone shares one pool.
	 */
	public static synchronized ExecutorService getExecutor(Context context) {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(THREAD_COUNT, new ImageThreadFactory());
		}
		return executor;
	}
}
