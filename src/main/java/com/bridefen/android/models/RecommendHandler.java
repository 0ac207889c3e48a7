/*
 * SAX handler that fills a RecommendList. The recommends element at depth 2 supplies the list's
 * paging attributes, and each recommend at depth 3 becomes a Recommend appended to the list made
 * in startDocument. Depth is the size of the stack of open element names.
 */
package com.bridefen.android.models;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class RecommendHandler extends DefaultHandler {
	final RecommendList list;
	private Stack path = new Stack();

	RecommendHandler(RecommendList items) {
		this.list = items;
	}

	@Override
	public void startDocument() {
		list.recommends = new ArrayList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {

		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		// Names are pushed here and popped in endElement with the same fallback, which keeps the
		// stack balanced for every element.
		if (localName != null && localName.length() > 0) {
			path.push(localName);
		}
		if ("recommends".equalsIgnoreCase(localName) && path.size() == 2) {
			list.readAttributes(attrs);
		}

		if ("recommend".equalsIgnoreCase(localName) && path.size() == 3) {
			Recommend recommend = new Recommend();
			recommend.readAttributes(attrs);
			list.recommends.add(recommend);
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
