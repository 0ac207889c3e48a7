package com.bridefen.android.models;

import java.io.Serializable;

/**
 * Client update info from the client element: latest version and url, both kept as the strings
 * given.
 */
public class ClientUpdate implements Serializable{
	private String lastVersion;

	/**
	 * @return the lastVersion
	 */
	public String getLastVersion() {
		return lastVersion;
	}

	/**
	 * @param lastVersion the lastVersion to set
	 */
	public void setLastVersion(String lastVersion) {
		this.lastVersion = lastVersion;
	}

	private String url;

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
}
