package com.bridefen.android.reader.model;

import java.io.Serializable;

/**
 * Layout size of a book (OPF dmm element) or of a page: title holds the orientation, version the
 * dpi, author the version text.
 */
public class BookInfo2 implements Serializable {
	/**
	 * Must stay Serializable: writing a Document that holds an info that can't be serialized fails
	 * with NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	private int width;
	private int height;
	/**
	 * title, version and author are set-only here.
	 */
	private String title;
	private int version;
	private String author;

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

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
}
