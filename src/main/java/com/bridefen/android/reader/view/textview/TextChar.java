/*
 * Holds one character's position (x, y) and its width as plain mutable floats, with no checks on
 * any value.
 */
package com.bridefen.android.reader.view.textview;

public class TextChar {
	private float x;
	private float y;
	private float charWidth;

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getCharWidth() {
		return charWidth;
	}

	public void setCharWidth(float charWidth) {
		this.charWidth = charWidth;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}
}
