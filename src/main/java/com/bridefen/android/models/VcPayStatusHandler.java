/*
 * Passes the attributes of a status or vcPay element that is a direct child of the root (stack
 * size 2) to VcPayStatus.readAttributes. If both appear, each is passed in document order to the
 * same object.
 */
package com.bridefen.android.models;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class VcPayStatusHandler extends DefaultHandler {
	final VcPayStatus status;
	private Stack tagStack = new Stack();

	VcPayStatusHandler(VcPayStatus status) {
		this.status = status;
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {

		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		if (localName != null && localName.length() > 0) {
			tagStack.push(localName);
		}

		if ("status".equalsIgnoreCase(localName) && tagStack.size() == 2) {
			status.readAttributes(attributes);
		}
		if ("vcPay".equalsIgnoreCase(localName) && tagStack.size() == 2) {
			status.readAttributes(attributes);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		// Push and pop use the same non-empty name test, so the stack size follows the nesting
		// depth.
		if (localName != null && localName.length() > 0) {
			tagStack.pop();
		}
	}

	@Override
	public void endDocument() {
	}
}
