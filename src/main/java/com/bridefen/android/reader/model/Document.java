package com.bridefen.android.reader.model;

import java.io.Serializable;

/**
 * Root of a parsed content.opf: metadata (book), layout (info), manifest (archive, also read as
 * navigation) and spine (theme).
 */
public class Document implements Serializable {
	/**
	 * Kept fixed so serialized documents stay readable after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	private Book book;
	private BookInfo2 info;
	private Archive archive;
	private StringCollection theme;

	public Book getBook() {
		return book;
	}

	public void setBook(Book book) {
		this.book = book;
	}

	public BookInfo2 getInfo() {
		return info;
	}

	public void setInfo(BookInfo2 info) {
		this.info = info;
	}

	public Archive getArchive() {
		return archive;
	}

	public void setArchive(Archive archive) {
		this.archive = archive;
	}

	public StringCollection getTheme() {
		return theme;
	}

	public void setTheme(StringCollection theme) {
		this.theme = theme;
	}

	/**
	 * Returns the same Archive as getArchive, so setArchive changes both.
	 */
	public Archive getNavigation() {
		return archive;
	}
}
