/*
 * SAX handler that turns a news XML document into ArticleContent items on a NewsList. It keeps a
 * stack of open element names to check depth and ancestors. A news element at the third level
 * becomes a new article built from its attributes. A picture element directly inside such a news
 * element supplies that article's picture url. Items are created fresh at document start, and
 * count is set from their number at document end.
 */
package com.bridefen.android.models;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class NewsListHandler extends DefaultHandler {
	final NewsList target;

	NewsListHandler(NewsList newsList) {
		target = newsList;
	}

	@Override
	public void startDocument() {
		this.target.items = new ArrayList();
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
		// Matches depth 3, as in root/list/news. Only this element's name and its depth are
		// checked, not the names of its parents.
		if ("news".equalsIgnoreCase(localName) && tagStack.size() == 3) {
			ArticleContent info = new ArticleContent();
			for (int i = 0; i < attributes.getLength(); i++) {
				if (attributes.getLocalName(i).equals("id")) {
					// The id goes through parseInt, so a non-numeric id aborts the whole parse.
					info.setId(Integer.parseInt(attributes.getValue(i)));
				} else if (attributes.getLocalName(i).equals("name")) {
					info.setName(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("shortname")) {
					info.setShortName(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("author")) {
					info.setAuthor(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("description")) {
					info.setDescription(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("time")) {
					// Times use the pattern yyyy-MM-dd HH:mm:ss. A value that cannot be parsed is
					// logged and replaced by the current time.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					try {
						Date time = sdf.parse(attributes.getValue(i));
						info.setTime(time);
					} catch (ParseException e) {
						Log.e("NewsContentList", e.getLocalizedMessage());
						info.setTime(new Date());
					}
				} else if (attributes.getLocalName(i).equals("channels")) {
					info.setChannels(attributes.getValue(i));
				} else if (attributes.getLocalName(i).equals("url")) {
					info.setUrl(attributes.getValue(i));
				} else { // ignore other fields
				}
			}
			// The article is added only after all its attributes are read. It is therefore the
			// last element of items when its picture children arrive.
			target.items.add(info);
		}
		// Matches a picture at depth 4 whose parent, at stack index 2, is news. Such a picture
		// belongs to the article added last.
		if ("picture".equalsIgnoreCase(localName) && tagStack.size() == 4
				&& "news".equalsIgnoreCase(tagStack.get(2).toString())) {
			for (int i = 0; i < attributes.getLength(); i++) {
				// The url is set only while the article's picture url is null or empty, so the
				// first non-empty url wins and later pictures are ignored. An empty url value
				// leaves the field empty, so a later picture can still fill it.
				if (attributes.getLocalName(i).equals("url") && (TextUtils.isEmpty(target.items.get(target.items.size() - 1).getPictureUrl()))) {
					target.items.get(target.items.size() - 1).setPictureUrl(attributes.getValue(i));
				}
			}
			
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
		this.target.count = this.target.items.size();
	}

	private Stack tagStack = new Stack();

}
