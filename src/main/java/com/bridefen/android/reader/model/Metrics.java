package com.bridefen.android.reader.model;

/**
 * One point of a point list: x in width, y in height, the interval in timestamp.
 */
public class Metrics {
	/**
	 * Setters only: values go in but can't be read back through this class.
	 */
	private int width;
	private int height;
	private long timestamp;
	private float scale;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}
}
