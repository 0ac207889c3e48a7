/*
 * Fills an AdGroup from SAX events keyed on qualified names. A config element supplies play,
 * interval and cycle, ads starts the ad list, and each ad and file element builds an AdItem or
 * AdResource that the closing tags attach upward. currentAd and currentFile carry state between
 * events, so a file is attached to the ad opened most recently.
 */
package com.bridefen.android.models;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class AdScreenHandler extends DefaultHandler {
	final AdGroup screen;
	AdItem currentAd = null;
	String currentElement = null;
	AdResource currentFile =null;

	AdScreenHandler(AdGroup screen) {
		this.screen = screen;
	}

	public void startDocument() {
		
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {
		if ("config".equals(qName)) {
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals("play")) {
					// Integer.parseInt throws on a non-numeric value, and AdGroup's constructors
					// wrap that in a ModelException.
					this.screen.setPlay(Integer.parseInt(atts.getValue(i)));
				}else if (atts.getQName(i).equals("interval")) {
					this.screen.setInterval(Integer.parseInt(atts.getValue(i)));
				}else if (atts.getQName(i).equals("cycle")) {
					this.screen.setCycle(Integer.parseInt(atts.getValue(i)));
				}
			}
		} else if ("ads".equals(qName)) {
			this.screen.setList(new ArrayList());
		}	else if ("ad".equals(qName)) {
			this.currentAd = new AdItem();
			// The files list is created before any nested file closes, so endElement can add each
			// file to it.
			this.currentAd.setFiles(new ArrayList());
			this.currentAd.readAttributes(atts);
		} 	else if ("file".equals(qName)) {
			this.currentFile = new AdResource();
			this.currentFile.readAttributes(atts);
		}
		this.currentElement = qName;
	}

	public void endElement(String namespaceURI, String localName, String qName) {
		if (qName.equals("ad")) {
			this.screen.list.add(currentAd);
		}
		if (qName.equals("file")) {
			this.currentAd.addFile(currentFile);
		}

		if (qName.equals("ads")) {
			this.screen.setSize(this.screen.list.size());
		}
		this.currentElement = null;
	}

	public void endDocument() {
	}
}
