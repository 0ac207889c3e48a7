/*
 * Plain record of title, author, date and summary strings; PageAdapter reads the first record's
 * author and date as the first and last page numbers, so there they must parse as integers.
 */
package com.bridefen.android.vcpaper.content;

public class Record {
	/**
	 * 标题
	 */
	private String title;
	
	private String author;
	/**
	 * 日期
	 */
	private String date;
	
	private String summary;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getSummary() {
		return summary;
	}
}
