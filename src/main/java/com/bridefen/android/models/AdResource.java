package com.bridefen.android.models;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * One file of an ad, filled from the attributes of a file element.
 */
public class AdResource implements Serializable {
	private static final long serialVersionUID = -7377911239001055286L;
	
	/**
	 * Attributes are matched by local name; unknown ones are ignored and absent ones leave the
	 * field unchanged.
	 */
	public void readAttributes(Attributes attributes){
		for (int i = 0; i < attributes.getLength(); i++) {
			if (attributes.getLocalName(i).equals("orientation")) {
				setOrientation(attributes.getValue(i));
			} else if (attributes.getLocalName(i).equals("url")) {
				setUrl(attributes.getValue(i));
			} 
		}

	}
	private String orientation;
	/**
	 * @return the orientation
	 */
	public String getOrientation() {
		return orientation;
	}

	/**
	 * @param orientation the orientation to set
	 */
	public void setOrientation(String orientation) {
		this.orientation = orientation;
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
	/**
	 * Not set from XML; only setLocalName changes it.
	 */
	private String localName;

	/**
	 * @return the localName
	 */
	public String getLocalName() {
		return localName;
	}

	/**
	 * @param localName the localName to set
	 */
	public void setLocalName(String localName) {
		this.localName = localName;
	}

	@Override
	public String toString() {
		return "AdFile [orientation=" + orientation + ", url=" + url
				+ ", localName=" + localName + "]";
	}

		
}
