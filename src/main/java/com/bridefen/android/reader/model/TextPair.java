package com.bridefen.android.reader.model;

/**
 * A key and value: a video parameter, or a page id and its thumbnail.
 */
public class TextPair {
	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * There are no setters, so a pair is fixed once built.
	 */
	public TextPair(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
