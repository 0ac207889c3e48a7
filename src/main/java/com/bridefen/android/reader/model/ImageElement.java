/*
 * Holds one text box's text, placement, size, font size, colours and three further strings.
 * copyFrom overwrites all eleven fields at once from another instance, and it is the only way tag
 * and resource get a value in this class.
 */
package com.bridefen.android.reader.model;

/**
 * A text box of a page (the paper templates put their tags in text): position, size, font size and
 * colours.
 */
public class ImageElement {
	private String text;
	private int marginLeft;
	private int marginTop;
	private int width;
	private int height;
	private int fontSize;
	private String color;
	private String backgroundColor;
	private String alt;
	/**
	 * tag and resource have getters but no setters, so on a new instance both read null until
	 * copyFrom fills them.
	 */
	private String tag;
	private String resource;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public void setMarginTop(int marginTop) {
		this.marginTop = marginTop;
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

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public String getTag() {
		return tag;
	}

	public String getResource() {
		return resource;
	}

	/**
	 * Overwrites every field of this instance with the other's values, so a value set earlier
	 * through setText or setColor is lost. The String references are shared, which has no effect
	 * on either object because Strings are immutable. A null argument throws NullPointerException
	 * on the first field read.
	 */
	public void copyFrom(ImageElement other) {
		text = other.text;
		marginLeft = other.marginLeft;
		marginTop = other.marginTop;
		width = other.width;
		height = other.height;
		fontSize = other.fontSize;
		color = other.color;
		backgroundColor = other.backgroundColor;
		alt = other.alt;
		tag = other.tag;
		resource = other.resource;
	}
}
