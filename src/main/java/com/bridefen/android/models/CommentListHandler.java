/*
 * Fills a CommentList from SAX events using a stack of open element names. The total attribute of
 * a comments element under the root sets total, and each comment element directly inside it
 * becomes a Comment. Character data is appended to the newest Comment's content, and count is set
 * to the number of comments at document end.
 */
package com.bridefen.android.models;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class CommentListHandler extends DefaultHandler {
	final CommentList list;
	private Stack tagStack = new Stack();

	CommentListHandler(CommentList list) {
		this.list = list;
	}

	@Override
	   public void startDocument() {
	      list.comments = new ArrayList();
	   }
	   
	@Override
	   public void startElement(String uri, String localName, String qName, Attributes attributes) {
		
		if (localName == null || localName.length() <= 0) {
	         localName = qName;
		}

	      if (localName != null && localName.length() > 0) {
	         tagStack.push(localName);
	      }
	      
	      // Size 2 means a direct child of the root; a parseInt error is wrapped as a
	      // ModelException by CommentList.
	      if ("comments".equalsIgnoreCase(localName) && tagStack.size() ==2 ) {
	    	  for(int i=0;i<attributes.getLength(); i++ ) {
				if(attributes.getLocalName(i).equals("total")){
					list.total=Integer.parseInt(attributes.getValue(i));
				}
			}
	      }
		if ("comment".equalsIgnoreCase(localName) && tagStack.size() == 3 && "comments".equalsIgnoreCase((String)tagStack.get(1))) {
				Comment item = new Comment();
				item.parseAttributes(attributes);
				list.comments.add(item);
		}


	   }
	   
	@Override
	public void characters(char[] ch, int start, int length) {
		
		// The current element is not tracked, so any text after the first comment opens, including
		// whitespace between later tags, goes into the last comment added.
		if (this.list.comments != null && this.list.comments.size()>= 1) {
			String a = ((Comment) this.list.comments.get(this.list.comments.size()-1)).getContent();
			// Content starts null, so it counts as empty before the first chunk.
			a = a == null ? "" : a;
			a = a + new String(ch, start, length);
			if(this.list.comments.size()>0)
			{	
			((Comment) this.list.comments.get(this.list.comments.size()-1)).setContent(a);
			}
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
		list.setCount(list.comments.size());
	}
}
