/*
 * SAX handler that finds the score element as the direct child of the root and passes its
 * attributes to Score.readAttributes; every other element only moves the stack of open names.
 */
package com.bridefen.android.models;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ScoreHandler extends DefaultHandler {

	private Stack path = new Stack();
	final Score score;

	ScoreHandler(Score score) {
		this.score = score;
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {

		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		if (localName != null && localName.length() > 0) {
			path.push(localName);
		}
		// Size 2 means root plus this element, so a score at any other depth, or a root named
		// score, is ignored.
		if ("score".equalsIgnoreCase(localName) && path.size() == 2) {
			score.readAttributes(attrs);
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)

	{
		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		if (localName != null && localName.length() > 0) {
			path.pop();
		}

	}

	@Override
	public void endDocument() {
	}
}
