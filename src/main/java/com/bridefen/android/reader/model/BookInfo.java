package com.bridefen.android.reader.model;

/**
 * Trade fields read from a button label: title = eb_key, author = title, publisher = id, isbn =
 * url.
 */
public class BookInfo {
	/**
	 * author has a setter only, so it can't be read back through this class.
	 */
	private String title;
	private String author;
	private String publisher;
	private String isbn;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}
}
