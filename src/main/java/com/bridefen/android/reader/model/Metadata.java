package com.bridefen.android.reader.model;

/**
 * Mail fields read from a button label: title = to, author = cc, publisher = subject, language =
 * content.
 */
public class Metadata {
	/**
	 * All four fields stay null when the label lacks them; no defaults are set.
	 */
	private String title;
	private String author;
	private String publisher;
	private String language;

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

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
