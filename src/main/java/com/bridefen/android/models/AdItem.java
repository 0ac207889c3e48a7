/*
 * Serializable record of one ad entry whose string fields are filled from the attributes of an XML
 * element through readAttributes, plus a list of AdResource files attached through setFiles and
 * addFile. Attribute names are matched exactly by local name, and any attribute outside the seven
 * known names is skipped.
 */
package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

import org.xml.sax.Attributes;

public class AdItem implements Serializable {

	private static final long serialVersionUID = -2942605120132708855L;
	private String key;
	private String fileUrl;
	private String launchType;
	private String mime;
	private String animation;
	private String network;
	private String redirectUrl;

	private List files;

	/**
	 * Walks every attribute once and copies its value into the field of the same name. If a name
	 * appears twice, the last value wins. Fields with no matching attribute keep their previous
	 * value, which is null on a new object.
	 */
	public void readAttributes(Attributes attrs) {
		for (int i = 0; i < attrs.getLength(); i++) {
			if (attrs.getLocalName(i).equals("key")) {
				this.setKey(attrs.getValue(i));
			} else if (attrs.getLocalName(i).equals("fileUrl")) {
				this.setFileUrl(attrs.getValue(i));
			} else if (attrs.getLocalName(i).equals("redirectUrl")) {
				this.setRedirectUrl(attrs.getValue(i));
			} else if (attrs.getLocalName(i).equals("launchType")) {
				this.setLaunchType(attrs.getValue(i));
			} else if (attrs.getLocalName(i).equals("mime")) {
				this.setMime(attrs.getValue(i));
			} else if (attrs.getLocalName(i).equals("animation")) {
				this.setAnimation(attrs.getValue(i));
			} else if (attrs.getLocalName(i).equals("network")) {
				this.setNetwork(attrs.getValue(i));
			}
		}
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}
 

	public String getLaunchType() {
		return launchType;
	}

	public void setLaunchType(String launchType) {
		this.launchType = launchType;
	}

	public String getMime() {
		return mime;
	}

	public void setMime(String mime) {
		this.mime = mime;
	}

	public String getAnimation() {
		return animation;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}
	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public List getFiles() {
		return files;
	}

	public void setFiles(List files) {
		this.files = files;
	}
	
	/**
	 * Appends to the list held in files, which this class never creates itself, so setFiles must
	 * supply a list before the first call.
	 */
	public void addFile(AdResource file) {		 
		this.files.add(file);
	}

	public String getRedirectUrl() {
		return redirectUrl;
	}

	public void setRedirectUrl(String redirectUrl) {
		this.redirectUrl = redirectUrl;
	}

	@Override
	public String toString() {
		return "AdAction [key=" + key + ", fileUrl=" + fileUrl
				+ ", launchType=" + launchType + ", mime=" + mime
				+ ", animation=" + animation + ", network=" + network 
				+ ", files=" + files + "]";
	}
	
 

}
