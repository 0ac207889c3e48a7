/*
 * Parses an app document by keeping a stack of open element names. The attributes of an app
 * element that sits directly under the root (stack size 2) go to App.parseAttributes; a root
 * element named app is not read.
 */
package com.bridefen.android.models;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class AppHandler extends DefaultHandler {
	final App app;
	private Stack tagStack = new Stack();

	AppHandler(App app) {
		this.app = app;
	}

	@Override
	   public void startDocument() {
	   }
	   
	@Override
	   public void startElement(String uri, String localName, String qName, Attributes attributes) {
		
		// When the parser reports no local name, as when it is not namespace aware, the qualified
		// name is used instead, which keeps push and pop paired.
		if (localName == null || localName.length() <= 0) {
	         localName = qName;
		}

	      if (localName != null && localName.length() > 0) {
	         tagStack.push(localName);
	      }
	      
		if ("app".equalsIgnoreCase(localName) && tagStack.size() == 2) {
	         app.parseAttributes(attributes);
	   }

	}
	@Override
	   public void endElement(String uri, String localName, String qName) {
	      if (localName == null || localName.length() <= 0) {
	         localName = qName;
	      }
	      if (localName != null && localName.length() > 0) {
	         tagStack.pop();
	      }
	   }
	   
	@Override
	   public void endDocument() {
	   }
}
