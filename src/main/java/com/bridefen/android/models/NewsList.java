/*
 * Holds the news articles parsed from an XML string. The constructor runs NewsListHandler, which
 * replaces items with a new list, appends one ArticleContent per matching news element, and sets
 * count to the list size at the end. The no-argument constructor leaves items null and count zero.
 * toString prints each article's own string inside brackets.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

/**
 * 新闻内容列表
 * 
 */
public class NewsList implements Serializable {

	private static final long serialVersionUID = 1243762132005133579L;

	private final static String TAG = "NewsContentList";

	public int count;
	public List<ArticleContent> items;

	public int getCount() {
		return count;
	}

	public List<ArticleContent> getItems() {
		return items;
	}
	
	/**
	 * Returns an empty string when items is null. Otherwise it gives "[", then each item followed
	 * by ";", then "]". For example, two items produce "[a;b;]", where a and b already end in ";"
	 * themselves.
	 */
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		Iterator it = null;
		if (this.items != null) {
			sb.append("[");
			for (it = items.iterator(); it.hasNext();) {
				sb.append(((ArticleContent)it.next()).toString()).append(";");
			}
			sb.append("]");
		}
		
		return sb.toString();
	}
	
	public NewsList() {
		
	}
	
	/**
	 * Parse failures are rethrown wrapped in ModelException, including a NumberFormatException
	 * from a non-numeric id attribute.
	 */
	public NewsList(String strXml) throws ModelException {

		ByteArrayInputStream isXml = new ByteArrayInputStream(strXml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			OrderList.disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			NewsListHandler ch = new NewsListHandler(this);
			sp.parse(isXml, ch);
		} catch (Exception ex) {
			throw new ModelException(ex);
		} finally {
			if (isXml != null)
				try {
					isXml.close();
				} catch (Throwable e) {
				}
		}
	}
}
