package com.bridefen.android.reader.model;

/**
 * A media play record: start time (chapterId, also set as startTime) and title (also set as name).
 */
public class ChapterInfo {
	private long chapterId;
	private String title;

	public long getChapterId() {
		return chapterId;
	}

	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * This writes the same field as setChapterId, so whichever is called last wins.
	 */
	public void setStartTime(long startTime) {
		this.chapterId = startTime;
	}

	/**
	 * This writes the same field as setTitle; the last call wins.
	 */
	public void setName(String name) {
		this.title = name;
	}
}
