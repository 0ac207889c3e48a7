/*
 * SAX handler that fills an OnlineInfo from XML, tracking open element names on a stack so it can
 * check depth. The online element one level below the root supplies the top-level attributes. A
 * previewpages element at the third level creates a new AdActionList. Each page element creates a
 * PreviewPage and adds it to that list.
 */
package com.bridefen.android.models;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class OnlineInfoHandler extends DefaultHandler {
	final OnlineInfo target;

	OnlineInfoHandler(OnlineInfo contentId) {
		this.target = contentId;
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String qualifyName, Attributes attributes) {
		if (localName == null || !(localName.length() > 0)) {
			localName = qualifyName;
		}
		if (localName != null && localName.length() > 0) {
			tagStack.push(localName);
		}
		if ("online".equalsIgnoreCase(localName)
				&& tagStack.size() == 2) {
			target.readAttributes(attributes);
		}
		// Each previewpages element at depth 3 replaces the list, so pages added under an earlier
		// one are dropped.
		if ("previewpages".equalsIgnoreCase(localName)
				&& tagStack.size() == 3) {
			target.setPreviewPages(new AdActionList());
		}
		// page is matched by an exact, case-sensitive name at any depth, with no depth check. A
		// previewpages element must come first so that getPreviewPages returns a list to add to.
		if ("page".equals(localName)) {
			PreviewPage page = new PreviewPage();
			page.readAttributes(attributes);
			this.target.getPreviewPages().addItem(page);
		}
	}

	@Override
	public void endElement(String namespaceUri, String localName,
			String qualifyName) {
		if (localName == null || !(localName.length() > 0)) {
			localName = qualifyName;
		}
		if (localName != null && localName.length() > 0) {
			tagStack.pop();
		}
	}

	@Override
	public void endDocument() {
	}

	
	private Stack tagStack = new Stack();

}
