package com.bridefen.android;

import android.content.Context;
import android.os.Environment;

import com.bridefen.android.models.Product;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Storage folders, the server settings and the stored product (the user account) of the app.
 */
public class AppPaths {
	/**
	 * Set once when the class loads. The folders below are built from it then, so assigning
	 * baseDir later does not move them.
	 */
	public static String baseDir = Environment.getExternalStorageDirectory() + "/bridefen/pad";
	public static String sdcardDir = baseDir + "/";
	public static String bookDir = sdcardDir + "books/";
	public static String downloadDir = sdcardDir + "download/";
	/** Downloaded covers by content id: where ImageManager.downloadDir and ImageCache keep them. */
	public static String imageDir = sdcardDir;
	public static String imageCacheDir = sdcardDir + "imagecache/";
	public static String tempDir = sdcardDir + "temp/";

	/** The server base URL; when unset, the string resource http_prefix. */
	public static String httpPrefix;
	/** Query parameters the clients send with each call; null until init. */
	public static String settings;
	public static int channelBaseLevel;

	public static void init(Context context, String httpPrefix, String appCode, String channelCode,
			String lang, String clientType, String version, int channelLevel) {
		// A prefix that is already set wins over the one passed, so a value set before init is
		// kept.
		if (AppPaths.httpPrefix == null) {
			AppPaths.httpPrefix = httpPrefix;
		}
		// Appended by ApiClient.send to every call, after "?" or "&".
		settings = "app=" + appCode + "&channel=" + channelCode + "&lang=" + lang + "&client="
				+ clientType + "&version=" + version;
		channelBaseLevel = channelLevel;
	}

	public static String getHttpPrefix(Context context) {
		// Without init, or with a null prefix, calls go to the http_prefix resource.
		return httpPrefix != null ? httpPrefix : context.getString(R.string.http_prefix);
	}

	public static String getCacheRoot(Context context) {
		return context.getCacheDir().getPath();
	}

	public static String getImageDir(Context context) {
		return getCacheRoot(context) + "/images";
	}

	public static String getDataDir(Context context) {
		return context.getFilesDir().getPath();
	}

	/** The stored product, or null when none is stored or it cannot be read. */
	public static Product loadProduct(Context context) {
		try {
			// Any failure gives null rather than an exception: no file, an unreadable stream or a
			// class mismatch.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(productFile(context)));
			try {
				return (Product) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** The stored account, or an empty one (anonymous) when none is stored. */
	public static Product getUserInfo(Context context) {
		Product product = loadProduct(context);
		// Never null: callers get an empty product when nothing is stored.
		return product != null ? product : new Product();
	}

	public static void saveProduct(Context context, Product product) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(productFile(context)));
			// A failure here is only logged, so callers cannot tell that nothing was stored.
			out.writeObject(product);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clearProduct(Context context) {
		productFile(context).delete();
	}

	private static File productFile(Context context) {
		// One fixed file in the app's private files folder; load, save and clear all use it.
		return new File(context.getFilesDir(), "product");
	}
}
