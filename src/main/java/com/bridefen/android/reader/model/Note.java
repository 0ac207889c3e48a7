package com.bridefen.android.reader.model;

/**
 * A sound played by itself after offset ms: text is the file, level the loop argument.
 */
public class Note {
	private String id;
	private int count;
	/**
	 * A boxed Long, so it can be null. Unboxing a null offset into a long throws
	 * NullPointerException.
	 */
	private Long offset;
	private String media;
	private String text;
	/**
	 * Passed on as the loop argument.
	 */
	private int level;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Long getOffset() {
		return offset;
	}

	public void setOffset(Long offset) {
		this.offset = offset;
	}

	public String getMedia() {
		return media;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
