package com.bridefen.android.reader.model;

/**
 * Share settings read from a button label: startOffset is the target, endOffset the share type,
 * href the text, title the image.
 */
public class Anchor {
	/**
	 * These are plain holders with no range check: a value never set stays 0 or null.
	 */
	private int startOffset;
	private int endOffset;
	private String href;
	private String title;

	public int getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
