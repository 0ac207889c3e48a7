package com.bridefen.android.reader.model;

/**
 * Render parameters handed to every PageItem.showIn; the paper reader puts the page title in text.
 */
public class Caption {
	/**
	 * Null until setText is called.
	 */
	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
