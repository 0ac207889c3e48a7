/*
 * Collects the book's metadata strings in a serializable object. Only the title has a getter, so
 * the other eight fields can be written but not read back through this class.
 */
package com.bridefen.android.reader.model;

import java.io.Serializable;

/**
 * Dublin Core metadata of a book (the OPF metadata element).
 */
public class Book implements Serializable {
	/**
	 * Kept fixed so the serialized form stays compatible across compatible field changes. Changing
	 * it makes earlier serialized instances fail with InvalidClassException when read.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String language;
	private String identifier;
	private String subject;
	private String description;
	private String creator;
	private String publisher;
	private String rights;
	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public void setRights(String rights) {
		this.rights = rights;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
