/*
 * Holds one video element's settings as a mutable object. Every scalar field starts at zero or
 * null until its setter runs, and the object owns its parameter list and hands it out live.
 */
package com.bridefen.android.reader.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A video element: bounds, tracking ref, identifier "pause"/"stop", parameters (FileName,
 * PlayCount, AutoStart ...), end action (source) and poster image (mimeType).
 */
public class Asset {
	private int x;
	private int y;
	private int width;
	private int height;
	private NamedRef ref;
	private String identifier;
	/**
	 * Created empty with the object and never replaced, since there is no setter. Callers fill it
	 * by adding to the list getAttributes returns, so every holder of that list sees the same
	 * entries.
	 */
	private List<TextPair> attributes = new ArrayList<TextPair>();
	private String source;
	private String mimeType;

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

	public NamedRef getRef() {
		return ref;
	}

	public void setRef(NamedRef ref) {
		this.ref = ref;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public List<TextPair> getAttributes() {
		return attributes;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}
}
