/*
 * Plain holder for an item's id, title, summary and link, with getters and setters and no
 * behaviour of its own. Unlike most models here, it is not Serializable.
 */
package com.bridefen.android.models;

public class Details {

	private int id;
	private String title;
	private String summary;
	private String link;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
