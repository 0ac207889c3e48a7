package com.bridefen.android.reader.model;

/**
 * A table-of-contents entry: page id (name) and title (value).
 */
public class Tag {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * There are no setters, so a Tag is fixed once built.
	 */
	public Tag(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
