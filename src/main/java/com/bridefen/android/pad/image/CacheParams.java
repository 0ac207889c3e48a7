/*
 * Holds the settings handed to ImageCache: 10 MB of memory, 20 MB of disk, JPEG at quality 70,
 * with the disk cache off unless a caller turns it on.
 */
package com.bridefen.android.pad.image;

import android.graphics.Bitmap;

public class CacheParams {

	// 默认内存缓存大小
	public int memCacheSize = 1024 * 1024 * 10;
	// 默认磁盘缓存大小
	public int diskCacheSize = 1024 * 1024 * 20;
	public Bitmap.CompressFormat compressFormat = ImageCache.COMPRESS_FORMAT;
	public int compressQuality = 70;
	public boolean memCacheEnabled = true;
	public boolean diskCacheEnabled = false;
	public boolean initDiskCacheOnCreate = false;
	public String directory;
	public CacheParams(String directory) {
		this.directory = directory;
	}
}
