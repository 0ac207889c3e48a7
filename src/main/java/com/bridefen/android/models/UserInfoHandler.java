/*
 * Copies attributes from user, client, host and Information elements into a Product. Element names
 * are matched case-insensitively at any depth, attribute names exactly. Fields are written
 * directly, and each client, host or Information element replaces the object built by an earlier
 * one.
 */
package com.bridefen.android.models;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class UserInfoHandler extends DefaultHandler{
	final Product info;

	UserInfoHandler(Product info) {
		this.info = info;
	}
	
	@Override
	   public void startElement(String uri, String localName, String qName, Attributes attributes) {
		// Falls back to the qualified name when the parser reports no local name.
		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}
		if ("user".equalsIgnoreCase(localName)) {
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("status")) {
					info.status = attributes.getValue(i);
				} else if (attributes.getLocalName(i).equals("id")) {
					info.id = attributes.getValue(i);
				} else if (attributes.getLocalName(i).equals("name")) {
					info.name = attributes.getValue(i);
				} else if (attributes.getLocalName(i).equals("email")) {
					info.email = attributes.getValue(i);
				} else if (attributes.getLocalName(i).equals("Currency")) {
					// The attribute must be named Currency with a capital C. A non-numeric value
					// makes parseFloat throw, which the Product constructor wraps in a
					// ModelException.
					info.currency = Float.parseFloat(attributes.getValue(i));
				}
			}
		} else if ("client".equalsIgnoreCase(localName)) {
			info.client=new ClientUpdate();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("lastversion")) {
					info.client.setLastVersion(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("url")) {
					info.client.setUrl(attributes.getValue(i));
				}
			}
		} else if ("host".equalsIgnoreCase(localName)) {
			info.host=new NamedCount();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("name")) {
					info.host.setName(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("port")) {
					// The port is stored as the NamedCount's count.
					info.host.setCount(Integer.parseInt(attributes.getValue(i)));
				}
			}
		} else if ("Information".equalsIgnoreCase(localName)) {
			info.information=new Label();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("content")) {
					info.information.setText(attributes.getValue(i));
				}
			}
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
	}

	
}
