/*
 * Holds one downloadable package of a content item. readAttributes fills it from the attributes of
 * a package element; it is called by ContentInfoHandler and ContentListHandler. getFileName
 * derives a file name from the stored url. summary has a setter, but readAttributes never fills
 * it.
 */
package com.bridefen.android.models;

import java.io.Serializable;
import java.net.URLDecoder;

import org.xml.sax.Attributes;

public class BookChapter implements Serializable {

	private static final long serialVersionUID = -1350394837372707152L;
	private int id;
	private String name;
	private String summary;
	private String desc;
	private String icon;
	private String cover;
	private Float fee;
	private Integer download;
	private String url;
	private Integer size;
	private String key;
	private int version;

	/**
	 * Uses the same dispatch-on-local-name scheme as Book.readAttributes. id and version go
	 * through parseInt, fee through Float.valueOf, and download and size through Integer.valueOf,
	 * so a non-numeric value throws NumberFormatException. Unlisted attributes are ignored. Fields
	 * whose attribute is absent stay null, or 0 for id and version.
	 */
	public void readAttributes(Attributes attributes) {
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("id")) {
					this.setId(Integer.parseInt(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("name")) {
					this.setName(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("desc")) {
					this.setDesc(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("icon")) {
					// icon and cover are stored exactly as given; only url is URL-decoded.
					this.setIcon(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("cover")) {
					this.setCover(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("fee")) { 
					this.setFee(Float.valueOf(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("download")) {
					this.setDownload(Integer.valueOf(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("url")) {
					if (attributes.getValue(i) != null) {
						this.setUrl(URLDecoder.decode(attributes.getValue(i)));
					}
				}  else if (attributes.getLocalName(i).equals("size")) {
					this.setSize(Integer.valueOf(attributes.getValue(i)));
				}  else if (attributes.getLocalName(i).equals("key")) {
					this.setKey(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("version")) {
					// version is assigned directly because the class has no setter for it.
					this.version = Integer.parseInt(attributes.getValue(i));
				} else { // ignore other fields
				}
			}
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public Float getFee() {
		return fee;
	}

	public void setFee(Float fee) {
		this.fee = fee;
	}

	public Integer getDownload() {
		return download;
	}

	public void setDownload(Integer download) {
		this.download = download;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getSize() {
		return size;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getVersion() {
		return version;
	}

	/** The package file's name: the last part of its url. */
	public String getFileName() {
		// Returns everything after the last slash, so "dir/sub/a.zip" gives "a.zip". With no
		// slash, lastIndexOf returns -1 and the whole url is returned. A url ending in "/" gives
		// an empty string.
		return url == null ? null : url.substring(url.lastIndexOf('/') + 1);
	}

}
