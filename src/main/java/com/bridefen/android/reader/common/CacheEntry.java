/*
 * Plain record the cache keeps per bitmap: path, category, flag and estimated size.
 */
package com.bridefen.android.reader.common;

public class CacheEntry
{
    public int byteSize;
    public String path;
    public String category;
    public int flag;           //加载到内存中的图片标志
    public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
