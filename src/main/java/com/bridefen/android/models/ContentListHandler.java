/*
 * SAX handler that builds the Book list for a ContentList. It expects a root element whose
 * second-level contents element carries the total and holds content elements, each of which may
 * hold package elements. A stack of open element names lets each rule check depth and ancestors.
 * At the end, count is set from the list size.
 */
package com.bridefen.android.models;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class ContentListHandler extends DefaultHandler {
	final ContentList target;

	ContentListHandler(ContentList contentList) {
		target = contentList;
	}

	@Override
	public void startDocument() {
		// Each parse starts a new list, replacing whatever contents the target held before.
		this.target.contents = new ArrayList();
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
		if ("contents".equalsIgnoreCase(localName)
				&& tagStack.size() == 2) {
			// total goes through parseInt. A non-numeric value throws out of the parse and reaches
			// the caller as a ModelException from the ContentList constructor.
			for (int i = 0; i < attributes.getLength(); i++){
				if (attributes.getLocalName(i).equals("total")) {
					target.total = Integer.parseInt(attributes.getValue(i));
				}
			}
		}
		// Matches root/contents/content. Index 0 of the stack is the root, so index 1 is the
		// second-level element's name.
		if ("content".equalsIgnoreCase(localName)
				&& tagStack.size() == 3 && "contents".equalsIgnoreCase(tagStack.get(1).toString())) {
			Book book = new Book();
			book.readAttributes(attributes);
			target.contents.add(book);
		}
		// Matches root/contents/content/package. The package goes to the most recently added Book,
		// which is the enclosing content element because Books are appended in document order. If
		// no Book exists yet, the package is dropped.
		if ("package".equalsIgnoreCase(localName)
				&& tagStack.size() == 4 && "content".equalsIgnoreCase(tagStack.get(2).toString()) && "contents".equalsIgnoreCase(tagStack.get(1).toString())) {
			BookChapter bp = new BookChapter();
			bp.readAttributes(attributes);
			if (target.contents.size() > 0)
				((Book)this.target.contents.get(this.target.contents.size() - 1)).addPackage(bp);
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
		// count is the number of content elements read, which can differ from the total attribute.
		this.target.count = this.target.contents.size();
	}

	private Stack tagStack = new Stack();

}
