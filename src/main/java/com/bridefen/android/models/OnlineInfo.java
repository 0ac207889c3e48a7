/*
 * Holds the details returned for one item: a numeric type, opf and secureKey strings, and an
 * AdActionList of preview pages. The string constructor runs OnlineInfoHandler over the XML. That
 * handler calls readAttributes for the online element under the root and builds the preview list
 * from nested page elements. The no-argument constructor starts both strings empty, while the
 * parsing constructor leaves unset strings null and type zero.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

import org.xml.sax.Attributes;

public class OnlineInfo implements Serializable {

	private static final long serialVersionUID = -6413451100107523268L;
	private int type;
	public OnlineInfo() {
		opf = "";
		secureKey = "";
	}
	private String opf;
	private String secureKey;
	
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getOpf() {
		return opf;
	}
	public void setOpf(String opf) {
		this.opf = opf;
	}
	public String getSecureKey() {
		return secureKey;
	}
	public void setSecureKey(String secureKey) {
		this.secureKey = secureKey;
	}
	

	/**
	 * Any parser or number error raised while reading the XML is rethrown wrapped in
	 * ModelException.
	 */
	public OnlineInfo(String strXml)
			throws ModelException {
		ByteArrayInputStream isXml = new ByteArrayInputStream(strXml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			OrderList.disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			OnlineInfoHandler ch = new OnlineInfoHandler(this);
			sp.parse(isXml, ch);
		} catch (Exception ex) {
			throw new ModelException(ex);
		} finally {
			if (isXml != null)
				try {
					isXml.close();
				} catch (Throwable e) {
				}
		}
	}

	/**
	 * Attribute names are matched case-sensitively, so the key is read only from a lowercase
	 * "securekey". type goes through parseInt and throws on a non-numeric value. Other attributes
	 * are ignored.
	 */
	public void readAttributes(Attributes attributes) {
		if (attributes != null) {
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("type")) {
					this.setType(Integer.parseInt(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("opf")) {
					this.setOpf(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("securekey")) {
					this.setSecureKey(attributes.getValue(i));
				} else { // ignore other fields
				}
			}
		}
	}
	
	
	/**
	 * Stays null until a previewpages element is parsed or the setter is called.
	 */
	AdActionList previewPages;

	public AdActionList getPreviewPages() {
		return previewPages;
	}

	public void setPreviewPages(AdActionList previewPages) {
		this.previewPages = previewPages;
	}
}
