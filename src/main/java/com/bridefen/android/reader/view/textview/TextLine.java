/*
 * Holds one line's width, top and height, plus the characters placed on it, as plain mutable
 * values.
 */
package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

public class TextLine {
	private float width;
	private float top;
	private float height;
	private List chars;

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getTop() {
		return top;
	}

	public void setTop(float top) {
		this.top = top;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	/**
	 * Returns null until the first addChar call, because the list is created lazily.
	 */
	public List getChars() {
		return chars;
	}

	/**
	 * Appends in call order and keeps duplicates.
	 */
	public void addChar(TextChar c) {
		if (chars == null) {
			chars = new ArrayList();
		}
		chars.add(c);
	}
}
