package com.bridefen.android.models;

import java.io.Serializable;

import org.xml.sax.Attributes;

/**
 * A page of an online book that can be read before it is bought (a page element of the
 * online info reply).
 */
public class PreviewPage implements Serializable {
	private String id;
	private String url;

	public PreviewPage() {
	}

	/**
	 * Attributes are matched by local name. Others are ignored, and an absent one leaves its field
	 * unchanged.
	 */
	public void readAttributes(Attributes attributes) {
		for (int i = 0; i < attributes.getLength(); i++) {
			if (attributes.getLocalName(i).equals("id")) {
				this.id = attributes.getValue(i);
			} else if (attributes.getLocalName(i).equals("url")) {
				this.url = attributes.getValue(i);
			}
		}
	}
}
