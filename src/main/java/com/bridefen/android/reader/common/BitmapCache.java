/*
 * Keeps decoded bitmaps in one shared instance, keyed by a path string, alongside a Vector of
 * CacheEntry records that hold each bitmap's category, flag and estimated byte size. Each load
 * method first scans the entries for the path. A live hit is moved to the end of the Vector and
 * returned. Otherwise the image is decoded or created, sized, appended to the entries and stored
 * in the map. The purge and remove methods walk the entries, recycle the bitmaps that match, drop
 * them from both structures, subtract their size from totalBytes and then request garbage
 * collection. keepSuffix and the menu category shield entries in several purges, and lowMemory
 * records whether the last decode or create ran out of memory.
 */
package com.bridefen.android.reader.common;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class BitmapCache {
	public static String tag = "BitmapMng";
	public static float memoryRatio = 0.35f;

	/**
	 * Category name that isMenuName compares against, ignoring case; entries in this category are
	 * skipped by purgeExceptCategory, purgeCategory, purgeExceptSuffix and purgeNotEndingWith.
	 */
	public static String menuKey = "bridefen_vcpaper_menu";

	private static BitmapCache instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	/**
	 * Path to decoded Bitmap; each load stores here and appends the matching entry to entries in
	 * the same step.
	 */
	private Map bitmaps = new HashMap();
	/**
	 * Order matters: a cache hit removes its entry and re-adds it at the tail, so entries near the
	 * front are the ones looked up least recently.
	 */
	private Vector entries = new Vector();
	/**
	 * Running sum of entry byteSize estimates (4 bytes per pixel with alpha, 3 without), added on
	 * load and subtracted on removal; it is not taken from getRowBytes.
	 */
	private long totalBytes;
	private boolean lowMemory = false;

	/**
	 * Empty means nothing is kept; some purges test it with endsWith on the path, others with
	 * whole-path equality ignoring case.
	 */
	private String keepSuffix = "";

	private BitmapCache() {

	}

	/**
	 * Recycles each bitmap that has an entry and empties entries, removing through the iterator so
	 * the loop stays valid; map values without an entry are left alone.
	 */
	public synchronized void clearAll() {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();

			if (this.bitmaps.containsKey(e.path)) {
				Bitmap b = (Bitmap) this.bitmaps.get(e.path);
				b.recycle();
				this.bitmaps.remove(e.path);
			}

			this.totalBytes -= e.byteSize;
			i.remove();
		}
		// Only a request; the VM may ignore it.
		System.gc();
	}

	/**
	 * 
	 * @param path
	 *            被加到高速缓存中的图片路径
	 * @return 返回被加入到缓存中的图片
	 */
	public synchronized Bitmap loadFileBitmap(String path, String category) {
		// Passes null options, so the file is decoded at full size.
		return loadFileBitmap(path, category, null);
	}

	public synchronized Bitmap loadFileBitmap(String path, String category,
			Options opts) {
		Bitmap ret = null;

		// A null or empty path, or a file that does not exist, returns null without touching the
		// cache.
		if (path == null || path.length() < 1)
			return null;

		File fileFlag = new File(path);

		if (!fileFlag.exists())
			return null;

		boolean flag = false;

		// At most one entry is handled, since every matching branch breaks; a hit is re-added at
		// the tail with the new category.
		for (Iterator i = this.entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();

			// Maybe should use the java reference object to see if the bitmap
			// be GCed
			if (e.path.equals(path)) {
				i.remove();
				if (bitmaps.containsKey(path) && bitmaps.get(path) != null
						&& !((Bitmap) bitmaps.get(path)).isRecycled()) {
					ret = (Bitmap) bitmaps.get(path);
					if (ret.isRecycled()) {
						ret = null;
						flag = false;
						break;
					}

					e.category = category;
					this.entries.add(e);
					flag = true;
					break;
				} else {
					// Stale entry (no map value, or a recycled one): it stays removed and its size
					// is subtracted, so the decode below re-adds it.
					this.totalBytes -= e.byteSize;
					flag = false;
					ret = null;
					break;                                            //若图片已被回收则会重新加载

				}
			}
		}
		/* 缓存中没有可用的图片时从文件加载 */
		if (!flag) {
			// Only inSampleSize is copied from the caller; for example inSampleSize 2 decodes a
			// 1000x800 file as 500x400.
			Options op = new Options();
			if (opts != null) {
				op.inSampleSize = opts.inSampleSize;
			}

			// With inJustDecodeBounds true the decoder reads only the image header and returns no
			// bitmap.
			op.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, op);

			CacheEntry e = new CacheEntry();

			// A successful decode clears lowMemory; an OutOfMemoryError sets it, leaves ret null
			// and so makes the method return null with nothing cached.
			try {
				op.inJustDecodeBounds = false;
				ret = BitmapFactory.decodeFile(path, op);
				setLowMemory(false);
			} catch (OutOfMemoryError oom) {
				setLowMemory(true);
				System.gc();
			}
			if (ret == null) {
				return null;
			}

			e.path = path;
			e.category = category;

			// Worked example: 500x400 with alpha gives 500*400*4 = 800000 bytes, without alpha
			// 600000; the log prints this next to getRowBytes times height.
			if (ret.hasAlpha())
				e.byteSize = ret.getHeight() * ret.getWidth() * 4;
			else
				e.byteSize = ret.getHeight() * ret.getWidth() * 3;

			Log.d(tag, "**********" + e.byteSize + "**********"
					+ ret.getRowBytes() * ret.getHeight());

			this.totalBytes += e.byteSize; // e: CacheEntry
			this.entries.add(e);
			this.bitmaps.put(path, ret);
			Log.d(tag, path + "----------" + this.totalBytes);

		}

		// onLoaded runs for both a hit and a fresh decode, but only when a bitmap is returned.
		if (ret != null)
			onLoaded();

		return ret;

	}

	/**
	 * Works like loadFileBitmap, but decodes from the stream. The bounds pass runs only when the
	 * stream supports mark and reset, and the stream is rewound before the real decode.
	 */
	public synchronized Bitmap loadStreamBitmap(String path, InputStream is,
			String category, BitmapFactory.Options options) {

		Bitmap ret = null;

		if (path == null || path.length() < 1)
			return null;

		boolean flag = false;

		for (Iterator i = this.entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();

			// Maybe should use the java reference object to see if the bitmap
			// be GCed
			if (e.path.equals(path)) {
				i.remove();
				if (bitmaps.containsKey(path) && bitmaps.get(path) != null
						&& !((Bitmap) bitmaps.get(path)).isRecycled()) {
					ret = (Bitmap) bitmaps.get(path);
					if (ret.isRecycled()) {
						ret = null;
						flag = false;
						break;
					}
					e.category = category;
					this.entries.add(e);
					flag = true;
					break;
				} else {
					this.totalBytes -= e.byteSize;
					flag = false;
					ret = null;
					break;
				}
			}
		}
		if (!flag) {
			// Unlike loadFileBitmap, a caller's Options object is used itself, so its
			// inJustDecodeBounds is changed here and ends false.
			Options op = new Options();
			if (options != null) {
				options.inSampleSize = options.inSampleSize;
			} else {
				options = op;
			}
			options.inJustDecodeBounds = true;

			// Without mark support the bounds pass is skipped, so the stream is read only once, by
			// the real decode.
			if (is != null && is.markSupported()) {
				is.mark(Integer.MAX_VALUE);
				BitmapFactory.decodeStream(is, null, options);
				try {
					// A failed reset is only logged; the real decode then reads on from wherever
					// the stream stands.
					is.reset();
				} catch (IOException ex) {
					Log.d(tag, "reset failed: " + ex);
				}
			}

			CacheEntry e = new CacheEntry();

			try {
				options.inJustDecodeBounds = false;
				ret = BitmapFactory.decodeStream(is, null, options);
				setLowMemory(false);
			} catch (OutOfMemoryError oom) {
				setLowMemory(true);
				System.gc();
			}
			if (ret == null) {
				return null;
			}

			e.path = path;
			e.category = category;

			if (ret.hasAlpha())
				e.byteSize = ret.getHeight() * ret.getWidth() * 4;
			else
				e.byteSize = ret.getHeight() * ret.getWidth() * 3;

			Log.d(tag, "***********" + e.byteSize + "*************"
					+ ret.getRowBytes() * ret.getHeight());

			this.totalBytes += e.byteSize; // e: CacheEntry
			this.entries.add(e);
			this.bitmaps.put(path, ret);
			Log.d(tag, path + "-------" + this.totalBytes);

		}

		// Unlike the file and byte-array loaders, onLoaded is not called here.
		return ret;
	}

	public synchronized Bitmap createPixelBitmap(String category, String path,
			int[] colors, int wid, int hgt, Config cfg, int none_int) {

		Bitmap ret = null;

		if (path == null || path.length() < 1)
			return null;

		boolean flag = false;

		// On a hit the cached bitmap is returned and colors, wid, hgt and cfg are not read.
		for (Iterator i = this.entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();

			// Maybe should use the java reference object to see if the bitmap
			// be GCed
			if (e.path.equals(path)) {
				i.remove();
				if (bitmaps.containsKey(path)) {
					this.entries.add(e);
					ret = (Bitmap) bitmaps.get(path);
					if (ret.isRecycled()) {
						ret = null;
						flag = false;
						break;
					}
					e.category = category;
					flag = true;
				} else {
					this.totalBytes -= e.byteSize;
					flag = false;
					ret = null;
				}

				break;
			}
		}
		if (!flag) {
			try {
				// Builds the bitmap from the colors array with width wid, height hgt and config
				// cfg.
				ret = Bitmap.createBitmap(colors, wid, hgt, cfg);
				setLowMemory(false);
			} catch (OutOfMemoryError oom) {
				ret = null;
				setLowMemory(true);
				System.gc();
			}
			if (ret == null) {
				return null;
			}

			CacheEntry e = new CacheEntry();
			e.path = path;
			e.category = category;

			if (ret.hasAlpha())
				e.byteSize = ret.getHeight() * ret.getWidth() * 4;
			else
				e.byteSize = ret.getHeight() * ret.getWidth() * 3;

			this.totalBytes += e.byteSize; // e: CacheEntry
			this.entries.add(e);
			this.bitmaps.put(path, ret);
		}

		// Logs the path and running total for both a hit and a new bitmap.
		Log.d(tag, path + "----------" + this.totalBytes);
		return ret;
	}

	/**
	 * Unlike the loaders, it always decodes the file again, even when the path is already cached.
	 */
	public synchronized Bitmap replaceFileBitmap(String path, String category,
			Options opt) {
		Bitmap ret = null;
		if (path == null || path.length() < 1)
			return null;

		File fileFlag = new File(path);

		if (!fileFlag.exists())
			return null;

		Options op = new Options();
		if (opt != null) {
			op.inSampleSize = opt.inSampleSize;
		}

		op.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, op);

		CacheEntry e = new CacheEntry();

		try {
			op.inJustDecodeBounds = false;
			ret = BitmapFactory.decodeFile(path, op);
			setLowMemory(false);
		} catch (OutOfMemoryError oom) {
			setLowMemory(true);
			System.gc();
		}
		// The old entry is touched only after a successful decode, so a failed or out-of-memory
		// decode leaves the old bitmap cached and usable.
		if (ret == null) {
			return null;
		} else {
			for (Iterator i = this.entries.iterator(); i.hasNext();) {
				CacheEntry e_old = (CacheEntry) i.next();

				// Maybe should use the java reference object to see if the
				// bitmap be GCed
				if (e_old.path.equals(path)) {
					i.remove();
					// The old size comes off before the new one is added; replacing a 600000-byte
					// entry with an 800000-byte one raises totalBytes by 200000.
					this.totalBytes -= e_old.byteSize;

					if (bitmaps.containsKey(path)
							&& bitmaps.get(path) != null
							&& !((Bitmap) bitmaps.get(path)).isRecycled()) {
						Bitmap ret_other = (Bitmap) bitmaps.get(path);
						if (!ret_other.isRecycled()) {
							ret_other.recycle();
						}
					}
					break;
				}
			}

			e.path = path;
			e.category = category;

			if (ret.hasAlpha())
				e.byteSize = ret.getHeight() * ret.getWidth() * 4;
			else
				e.byteSize = ret.getHeight() * ret.getWidth() * 3;

			Log.d(tag, "**********" + e.byteSize + "**********"
					+ ret.getRowBytes() * ret.getHeight());

			this.totalBytes += e.byteSize; // e: CacheEntry
			this.entries.add(e);
			// Overwrites the old map value, which was recycled above.
			this.bitmaps.put(path, ret);
			Log.d(tag, path + "----------" + this.totalBytes);
		}

		return ret;
	}

	private void onLoaded() {
	}

	/**
	 * Returns the live Vector; changes a caller makes through it do not update totalBytes or the
	 * map.
	 */
	public Vector getEntries() {
		return entries;
	}

	/**
	 * Replaces the entry list only; totalBytes and the bitmap map are not adjusted.
	 */
	public void setEntries(Vector entries) {
		this.entries = entries;
	}

	public synchronized Bitmap loadByteArrayBitmap(byte[] data, String path,
			String category, Options opts) {
		boolean flag = false;
		Bitmap ret = null;
		for (Iterator i = this.entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();

			// Maybe should use the java reference object to see if the bitmap
			// be GCed
			if (e.path.equals(path)) {
				i.remove();
				if (bitmaps.containsKey(path) && bitmaps.get(path) != null
						&& !((Bitmap) bitmaps.get(path)).isRecycled()) {
					ret = (Bitmap) bitmaps.get(path);
					if (ret.isRecycled()) {
						ret = null;
						flag = false;
						break;
					}

					e.category = category;
					this.entries.add(e);
					flag = true;
					break;
				} else {
					this.totalBytes -= e.byteSize;
					flag = false;
					ret = null;
					break;

				}
			}
		}
		/* 当循环遍历的时候发现文件不存在再加则加载 */
		if (!flag) {
			Options op = new Options();
			if (opts != null) {
				op.inSampleSize = opts.inSampleSize;
			}

			op.inJustDecodeBounds = true;
			// data must not be null, because its length is read before decoding.
			BitmapFactory.decodeByteArray(data, 0, data.length, op);

			CacheEntry e = new CacheEntry();

			try {
				op.inJustDecodeBounds = false;
				ret = BitmapFactory.decodeByteArray(data, 0, data.length, op);
				setLowMemory(false);
			} catch (OutOfMemoryError oom) {
				ret = null;
				setLowMemory(true);
				System.gc();
			}
			if (ret == null) {
				return null;
			}

			e.path = path;
			e.category = category;
			if (ret.hasAlpha())
				e.byteSize = ret.getHeight() * ret.getWidth() * 4;
			else
				e.byteSize = ret.getHeight() * ret.getWidth() * 3;

			Log.d(tag, "**********" + e.byteSize + "**********"
					+ ret.getRowBytes() * ret.getHeight());

			this.totalBytes += e.byteSize; // e: CacheEntry
			this.entries.add(e);
			this.bitmaps.put(path, ret);

			if (ret.isRecycled()) {
				return null;
			}

			Log.d(tag, path + "----------" + this.totalBytes);

		}

		if (ret != null)
			onLoaded();

		return ret;

	}

	/**
	 * Keeps menu entries, categories ending in "thumb", entries of the given category (ignoring
	 * case) whose flag is 1, and paths ending in a non-empty keepSuffix; every other entry with a
	 * map value is recycled and removed.
	 */
	public synchronized void purgeExceptCategory(String category) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			if (isMenuName(e.category))
				continue;
			if (e.category.endsWith("thumb")) {
				continue;
			}
			// Example: with category "chapter", an entry in "CHAPTER" with flag 1 survives, while
			// the same entry with flag 0 is purged.
			if (e.category != null
					&& e.category != ""
					&& ((e.category.equalsIgnoreCase(category) && e.flag == 1) || (!keepSuffix
							.equals("") && e.path.endsWith(keepSuffix))))
				continue;
			// Entries with no map key fail this test and stay in the list.
			if (this.bitmaps.containsKey(e.path)) {
				if (bitmaps.get(e.path) != null
						&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {

					Log.d(tag, "qing chu tu pian ::" + e.path + "????????????"
							+ e.category + "?????????" + category + "?????????" + e.flag
							+ "^^" + bitmaps.get(e.path));

					Bitmap b = (Bitmap) this.bitmaps.get(e.path);
					b.recycle();
				}
				this.bitmaps.remove(e.path);
				i.remove();
				this.totalBytes -= e.byteSize;
			}
		}
		System.gc();
	}

	/**
	 * Removes non-menu entries whose category matches the given one, ignoring case, unless
	 * keepSuffix is non-empty and the path ends with it.
	 */
	public synchronized void purgeCategory(String category) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			if (isMenuName(e.category))
				continue;
			if (e.category == null
					|| e.category == ""
					|| (e.category.equalsIgnoreCase(category) && (keepSuffix
							.equals("") || !e.path.endsWith(keepSuffix))))
				if (this.bitmaps.containsKey(e.path)) {
					if (bitmaps.get(e.path) != null
							&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {

						Log.d(tag, "qing chu tu pian ::" + e.path + "????????????"
								+ e.category + "?????????" + category + "?????????"
								+ e.flag + "^^" + bitmaps.get(e.path));

						Bitmap b = (Bitmap) this.bitmaps.get(e.path);
						b.recycle();
					}
					this.bitmaps.remove(e.path);
					i.remove();
					this.totalBytes -= e.byteSize;
				}
		}
		System.gc();
	}

	/**
	 * Removes non-menu, non-thumb entries whose path ends with neither the given suffix nor a
	 * non-empty keepSuffix.
	 */
	public synchronized void purgeExceptSuffix(String suffix) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			if (isMenuName(e.category))
				continue;
			if (e.category.endsWith("thumb")) {
				continue;
			}
			if (!e.path.endsWith(suffix)
					&& (keepSuffix.equals("") || !e.path.endsWith(keepSuffix)))
				if (this.bitmaps.containsKey(e.path)) {
					if (bitmaps.get(e.path) != null
							&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {

						Log.d(tag, "qing chu tu pian ::" + e.path + "^^^^^^^^^"
								+ e.category + "^^^^^^^" + suffix + "^^^^^^^^"
								+ e.flag + "^^" + bitmaps.get(e.path));

						Bitmap b = (Bitmap) this.bitmaps.get(e.path);
						b.recycle();
					}
					i.remove();
					this.totalBytes -= e.byteSize;
				}
		}
		System.gc();
	}

	/**
	 * Removes only the first entry of the category with flag 1 that has a map key; since hits move
	 * to the tail, this is the least recently used one.
	 */
	public synchronized void removeFirstByCategory(String category) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			if (e.category == null || e.category == ""
					|| !e.category.equalsIgnoreCase(category) || e.flag != 1)
				continue;
			if (this.bitmaps.containsKey(e.path)) {
				Log.d(tag, e.path + "^^^^^^^^^" + e.category + "^^^^^^^"
						+ category + "^^^^^^^^" + e.flag + "^^"
						+ bitmaps.get(e.path));
				Bitmap b = (Bitmap) this.bitmaps.get(e.path);
				b.recycle();
				this.bitmaps.remove(e.path);
				i.remove();
				this.totalBytes -= e.byteSize;
				break;
			}
		}
		System.gc();
	}

	/**
	 * Paths are compared ignoring case, and an entry whose whole path equals keepSuffix is never
	 * removed; the loop stops after the first removal.
	 */
	public synchronized void removeByPath(String path) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			if (!e.path.equalsIgnoreCase(path)
					|| e.path.equalsIgnoreCase(keepSuffix))
				continue;
			if (this.bitmaps.containsKey(e.path)) {
				if (bitmaps.get(e.path) != null
						&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {
					Log.d(tag, "qing chu tu pian ::" + e.path + "^^^^^^^^^"
							+ e.category + "^^^^^^^" + path + "^^^^^^^^"
							+ e.flag + "^^" + bitmaps.get(e.path));

					Bitmap b = (Bitmap) this.bitmaps.get(e.path);
					b.recycle();
				}

				this.bitmaps.remove(e.path);
				i.remove();
				this.totalBytes -= e.byteSize;
				break;
			}
		}
		System.gc();
	}

	/**
	 * Returns true when keepSuffix is null or empty, as if the entry were present.
	 */
	public synchronized boolean hasKeepSuffixEntry() {
		if (keepSuffix == null || keepSuffix.equalsIgnoreCase(""))
			return true;

		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			// For a suffix ending in "gif", the path must contain the suffix followed by "_", so
			// "a.gif" matches "x/a.gif_3"; any other suffix must end the path.
			if (keepSuffix.endsWith("gif")) {

				if (e.path.contains(keepSuffix + "_")) {
					return true;
				}
			} else {

				if (e.path.endsWith(keepSuffix))
					return true;
			}
		}

		return false;
	}

	/**
	 * Removes every entry whose category ends in "thumb", except one whose path equals keepSuffix,
	 * ignoring case.
	 */
	public synchronized void clearThumbnails() {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();

			if (e.category.endsWith("thumb")
					&& !e.path.equalsIgnoreCase(keepSuffix)) {
				if (this.bitmaps.containsKey(e.path)) {
					if (bitmaps.get(e.path) != null
							&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {
						Log.d(tag, "qing chu tu pian ::" + e.path
								+ "^^^^^^^^^" + e.category + "^^^^^^^"
								+ "thumb" + "^^^^^^^^" + e.flag + "^^"
								+ bitmaps.get(e.path));

						Bitmap b = (Bitmap) this.bitmaps.get(e.path);
						b.recycle();
					}

					this.bitmaps.remove(e.path);
					i.remove();
					this.totalBytes -= e.byteSize;
				}
			}
		}
		System.gc();
	}

	public synchronized void purgeThumbnailsAwayFrom(int index) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			if (e.category == null) {
				continue;
			}
			// Keeps thumbnails whose category starts with the decimal text of index-2 through
			// index+2; with index 5 the prefixes are "3" to "7", so "12thumb" is purged, but with
			// index 1 the prefix "1" keeps "12thumb" too.
			if (e.category.endsWith("thumb")
					&& !e.path.equalsIgnoreCase(keepSuffix)
					&& (!e.category.startsWith(index + ""))
					&& (!e.category.startsWith(index + 1 + ""))
					&& (!e.category.startsWith(index + 2 + ""))
					&& (!e.category.startsWith(index - 1 + ""))
					&& (!e.category.startsWith(index - 2 + ""))) {
				if (this.bitmaps.containsKey(e.path)) {
					if (bitmaps.get(e.path) != null
							&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {
						Log.d(tag, "qing chu tu pian ::" + e.path
								+ "^^^^^^^^^" + e.category + "^^^^^^^"
								+ "thumb" + "^^^^^^^^" + e.flag + "^^"
								+ bitmaps.get(e.path));

						Bitmap b = (Bitmap) this.bitmaps.get(e.path);
						b.recycle();
					}

					this.bitmaps.remove(e.path);
					i.remove();
					this.totalBytes -= e.byteSize;
				}
			}
		}
		System.gc();
	}

	/**
	 * Every non-thumbnail entry is purged, and thumbnails are purged outside the same five-value
	 * prefix window that purgeThumbnailsAwayFrom uses; a path equal to keepSuffix is kept in both
	 * cases.
	 */
	public synchronized void purgeAllExceptNearby(int position) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();
			if (!e.category.endsWith("thumb")
					&& !e.path.equalsIgnoreCase(keepSuffix)) {

				if (this.bitmaps.containsKey(e.path)) {
					if (bitmaps.get(e.path) != null
							&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {
						Log.d(tag, "qing chu tu pian ::" + e.path
								+ "^^^^^^^^^" + e.category + "^^^^^^^"
								+ "thumb" + "^^^^^^^^" + e.flag + "^^"
								+ bitmaps.get(e.path));

						Bitmap b = (Bitmap) this.bitmaps.get(e.path);
						b.recycle();
					}
					this.bitmaps.remove(e.path);
					i.remove();
					this.totalBytes -= e.byteSize;
				}

			} else if (e.category.endsWith("thumb")
					&& !e.path.equalsIgnoreCase(keepSuffix)) {
				if ((!e.category.startsWith(position + ""))
						&& (!e.category.startsWith(position + 1 + ""))
						&& (!e.category.startsWith(position + 2 + ""))
						&& (!e.category.startsWith(position - 1 + ""))
						&& (!e.category.startsWith(position - 2 + ""))) {
					if (this.bitmaps.containsKey(e.path)) {
						if (bitmaps.get(e.path) != null
								&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {
							Log.d(tag, "qing chu tu pian ::" + e.path
									+ "^^^^^^^^^" + e.category + "^^^^^^^"
									+ "thumb" + "^^^^^^^^" + e.flag + "^^"
									+ bitmaps.get(e.path));

							Bitmap b = (Bitmap) this.bitmaps.get(e.path);
							b.recycle();
						}
						this.bitmaps.remove(e.path);
						i.remove();
						this.totalBytes -= e.byteSize;
					}
				}
			}
		}
		System.gc();
	}

	/**
	 * The suffix is tested against the category, while keepSuffix is tested against the path.
	 */
	public synchronized void purgeNotEndingWith(String suffix) {
		for (Iterator i = entries.iterator(); i.hasNext();) {
			CacheEntry e = (CacheEntry) i.next();

			if (isMenuName(e.category))
				continue;
			if (!e.category.endsWith(suffix)
					&& (keepSuffix.equals("") || !e.path.endsWith(keepSuffix)))
				if (this.bitmaps.containsKey(e.path)) {
					if (bitmaps.get(e.path) != null
							&& !((Bitmap) bitmaps.get(e.path)).isRecycled()) {
						Bitmap b = (Bitmap) this.bitmaps.get(e.path);
						b.recycle();
					}
					this.bitmaps.remove(e.path);
					i.remove();
					this.totalBytes -= e.byteSize;
				}
		}
		System.gc();
	}

	/**
	 * categoryName must not be null, because equalsIgnoreCase is called on it.
	 */
	public boolean isMenuName(String categoryName) {
		return categoryName.equalsIgnoreCase(menuKey);
	}

	public void setLowMemory(boolean lowMemory) {
		this.lowMemory = lowMemory;
	}

	/**
	 * True when the most recent decode or create in this class ran out of memory.
	 */
	public boolean getLowMemory() {
		return lowMemory;
	}

	public void setKeepSuffix(String keepSuffix) {
		this.keepSuffix = keepSuffix;
	}

	public String getKeepSuffix() {
		return this.keepSuffix;
	}

}
