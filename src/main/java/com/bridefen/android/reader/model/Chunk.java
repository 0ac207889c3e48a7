package com.bridefen.android.reader.model;

/**
 * One frame of an image series: image path and display time in ms.
 */
public class Chunk {
	private String name;
	/**
	 * Holds the display time in ms, not a byte count.
	 */
	private long size;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
