/*
 * Process-wide bitmap store with an LRU memory cache keyed by string and an optional DiskLruCache,
 * plus helpers that decode covers and files from app and sdcard folders. BitmapWorkerTask calls
 * the decode helpers and then addBitmapToCache, while ImageLoader and WorkerHandler read hits back
 * through getBitmapFromMemCache. Disk access and file decoding all run under mDiskCacheLock, so
 * decodes from different worker threads take turns.
 */
package com.bridefen.android.pad.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.bridefen.android.AppPaths;
import com.bridefen.android.util.FileUtils;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageCache {

	private static final String TAG = "ImageCache";

	private static final int DEFAULT_MEM_CACHE_SIZE = 1024 * 1024 * 10;
	private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 20;

	private static final int COMPRESS_QUALITY = 70;

	private static final boolean DEFAULT_MEM_CACHE_ENABLED = true;

	private static final boolean DEFAULT_DISK_CACHE_ENABLED = false;

	private static final boolean DEFAULT_INIT_DISK_CACHE_ON_CREATE = false;

	private CacheParams mCacheParams;

	private LruCache mMemoryCache;

	private DiskLruCache mDiskLruCache;

	/**
	 * Guards mDiskLruCache and makes the file-based decode methods run one at a time.
	 */
	private final Object mDiskCacheLock = new Object();

	private static ImageCache sInstance;

	private ImageCache(Context context, CacheParams cacheParams) {
		mCacheParams = cacheParams;
		init(context, mCacheParams);
	}

	private ImageCache(Context context, String directory) {
		mCacheParams = new CacheParams(directory);
		init(context, mCacheParams);
	}

	public static ImageCache getInstance(Context context, String directory) {
		CacheParams cacheParams = new CacheParams(directory);
		return getInstance(context, cacheParams);
	}
	/**
	 * Only the first call builds the instance; parameters passed in later calls are ignored.
	 */
	public static ImageCache getInstance(Context context, CacheParams cacheParams) {
		if (sInstance == null) {
			sInstance = new ImageCache(context, cacheParams);
		}
		return sInstance;
	}

	private void init(Context context, CacheParams cacheParams) {

		// Disk caching is off by default, which leaves mDiskLruCache null so every disk step below
		// is skipped.
		if (cacheParams.diskCacheEnabled) {
			initDiskCache();
		}

		if (cacheParams.memCacheEnabled) {
			mMemoryCache = new MemoryCache(this, cacheParams.memCacheSize);
		}
	}

	private String getDiskCacheDir() {
		return AppPaths.imageCacheDir;
	}

	public void addBitmapToCache(String key, Bitmap bitmap) {
		if (key == null || bitmap == null) {
			return;
		}
		if (mMemoryCache != null) {
			// An existing entry for the key is kept, not replaced.
			if (mMemoryCache.get(key) == null) {
				mMemoryCache.put(key, bitmap);
			}
		}

		synchronized (mDiskCacheLock) {
			if (mDiskLruCache != null) {
				OutputStream out = null;
				try {
					// Each entry holds a single value, so stream index 0 is the whole compressed
					// bitmap.
					Snapshot snapshot = mDiskLruCache.get(key);
					if (snapshot == null) {
						final Editor editor = mDiskLruCache.edit(key);
						if (editor != null) {
							out = editor.newOutputStream(0);
							bitmap.compress(mCacheParams.compressFormat, mCacheParams.compressQuality, out);
							editor.commit();
							out.close();
						}
					} else {
						// The entry already exists, so its stream is only opened and closed.
						snapshot.getInputStream(0).close();
					}
				} catch (IOException e) {
					Log.e(TAG, "addBitmapToCache - " + e);
				} catch (Exception e) {
					Log.e(TAG, "addBitmapToCache - " + e);
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
					}
				}
			}
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		if (mMemoryCache != null) {
			final Bitmap memBitmap = (Bitmap) mMemoryCache.get(key);
			if (memBitmap != null) {
				return memBitmap;
			}
		}
		return null;
	}
	 
	/**
	 * The key is not read; only a file that already exists at path is decoded.
	 */
	public Bitmap decodeFromPath(String key, String path, BitmapFactory.Options options){

		synchronized (mDiskCacheLock) {
			File file =new File(path);
			if(file.exists()){ //存在就是true否则是false
				return BitmapFactory.decodeFile(path, options);
			} 
			 
		}
		return null;
	}
	

	public Bitmap decodeCover(String key,String path, BitmapFactory.Options options){
		synchronized (mDiskCacheLock) { 
			// path must be "source/bookName": "img.jpg/Novel" reads bookDir plus "Novel/cover.vc",
			// and if that is missing it first copies sdcardDir plus "img.jpg" there. With no
			// slash, index 1 throws.
			String coverUrl=path.split("/")[0];
			String bookName=path.split("/")[1];
			
			File fileCover = new File(AppPaths.bookDir+bookName+"/"+"cover.vc");
			File filSD = new File(AppPaths.sdcardDir+coverUrl);
		if(fileCover.exists()){ //存在就是true否则是false
			return BitmapFactory.decodeFile(
					AppPaths.bookDir+bookName+"/"+"cover.vc",
					options);
		} else {
			if(filSD.exists()){
				try {
					// The book folder is made before the copy so that the cover file can be
					// created inside it.
					File file = new File(AppPaths.bookDir +bookName);
					if (!file.exists()) {
						file.mkdir();
					}
					FileUtils.copyFile(filSD,fileCover ,
							false);
					return BitmapFactory.decodeFile(
							AppPaths.bookDir+bookName+"/"+"cover.vc",
							options);
				} catch (IOException e) {
					Log.d("BookShelfViewHolder","FileMoveDeleteCopy  >> >> error ...");
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	}

	
	/**
	 * Looks for the network image at sdcardDir plus key, the same key the download stores under
	 * downloadDir.
	 */
	public Bitmap decodeFromSdcard(String key, BitmapFactory.Options options) {
		synchronized (mDiskCacheLock) {
			String pathAll = AppPaths.sdcardDir+key;
			File sourceFile=new File(pathAll);
			if(sourceFile.exists()){
				return BitmapFactory.decodeFile(pathAll,options);
			}
		 
		}
		return null;
	}
	
	

	/**
	 * Returns null when the disk cache is off, when the key has no entry, or when reading fails.
	 */
	public Bitmap getBitmapFromDiskCache(String key, BitmapFactory.Options options) {
		synchronized (mDiskCacheLock) {
			Bitmap bitmap = null;
			if (mDiskLruCache != null) {
				InputStream inputStream = null;
				try {
					Snapshot snapshot = mDiskLruCache.get(key);
					if (snapshot != null) {
						inputStream = snapshot.getInputStream(0);
						if (inputStream != null) {
							bitmap = BitmapFactory.decodeStream(inputStream, null, options);
						}
					}
				} catch (IOException e) {
					Log.e(TAG, "getBitmapFromDiskCache - " + e);
				} finally {
					try {
						if (inputStream != null) {
							inputStream.close();
						}
					} catch (IOException e) {
					}
				}
			}
			return bitmap;
		}
	}

	public void clearCache() {
		mMemoryCache.evictAll();
		synchronized (mDiskCacheLock) {
			if (mDiskLruCache != null) {
				if (!mDiskLruCache.isClosed()) {
					try {
						mDiskLruCache.delete();
					} catch (IOException e) {
						Log.e(TAG, "clearCache - " + e);
					}
					// Dropped after deletion, so initDiskCache must run again before disk caching
					// resumes.
					mDiskLruCache = null;
				}
			}
		}
	}
 
	private void initDiskCache() {
		final File diskCacheDir = new File(getDiskCacheDir());
		synchronized (mDiskCacheLock) {
			// Reopens only when the cache is absent or closed, so repeated calls keep an open
			// cache.
			if (mDiskLruCache == null || mDiskLruCache.isClosed()) {
				if (mCacheParams.diskCacheEnabled && mCacheParams != null) {
					if (!diskCacheDir.exists()) {
						diskCacheDir.mkdirs();
					}
					try {
						// Opened with app version 1 and one value per key; if opening throws, the
						// field stays null and disk caching is off.
						mDiskLruCache = DiskLruCache.open(diskCacheDir, 1, 1, mCacheParams.diskCacheSize);
					} catch (IOException e) {
					}
				}
			}
			// Wakes any thread waiting on the lock.
			mDiskCacheLock.notifyAll();
		}
	}

	static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

}
