/*
 * LRU cache whose budget counts bitmap bytes, not entries: a 400x300 RGB_565 bitmap has 800 row
 * bytes and costs 240,000 of the 10 MB default.
 */
package com.bridefen.android.pad.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class MemoryCache extends LruCache{
	final ImageCache imageCache;
	MemoryCache(ImageCache imageCache,int size) {
		super(size);
		this.imageCache=imageCache;
 
	}

	@Override
	protected int sizeOf(Object key, Object value) {  
		return sizeOfBitmap((String) key,(Bitmap)value);
	}
	/**
	 * 计算每个bitmap的内存大小
	 */	
	protected int sizeOfBitmap(String key, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
 
}
