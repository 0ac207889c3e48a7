/*
 * Holds one page button's bounds, image url, label text and int action type. Each is a plain field
 * with a matching getter and setter, defaulting to zero or null.
 */
package com.bridefen.android.reader.model;

/**
 * A button on a page: bounds, image url, action type and the action's JSON payload in label.
 */
public class ImageRegion {
	private int x;
	private int y;
	private int width;
	private int height;
	private String url;
	private String label;
	/**
	 * An int code that defaults to 0, so a button whose type is never set reads as type 0.
	 */
	private int type;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
