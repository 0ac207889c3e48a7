package com.bridefen.android.reader.model;

/**
 * Tracking reference of an element: name (also read as title) and path.
 */
public class NamedRef {
	private String name;
	private String path;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * Returns name, the same value as getName.
	 */
	public String getTitle() {
		return name;
	}
}
