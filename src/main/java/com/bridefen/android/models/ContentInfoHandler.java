/*
 * SAX handler that fills a single Book. It tracks element nesting on a stack of names, so the
 * stack's size equals the current element's depth. The content element one level below the root is
 * read into the book. Each package element at the third level becomes a BookChapter added to the
 * book.
 */
package com.bridefen.android.models;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ContentInfoHandler extends DefaultHandler {
	final Book target;

	ContentInfoHandler(Book book) {
		target = book;
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String namespaceUri, String localName,
			String qualifyName, Attributes attributes) {
		// A parser that is not namespace-aware passes an empty local name, so the qualified name
		// is used instead.
		if (localName == null || !(localName.length() > 0)) {
			localName = qualifyName;
		}
		if (localName != null && localName.length() > 0) {
			tagStack.push(localName);
		}
		// A stack size of 2 means a direct child of the root, as in r/content. The name test
		// ignores case, and the root's name is not checked.
		if ("content".equalsIgnoreCase(localName)
				&& tagStack.size() == 2) {
			target.readAttributes(attributes);
		}
		// A package at depth 3 is accepted under any second-level element, as in r/content/package
		// or r/other/package.
		if ("package".equalsIgnoreCase(localName)
				&& tagStack.size() == 3) {
			BookChapter bp = new BookChapter();
			bp.readAttributes(attributes);
			target.addPackage(bp);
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
