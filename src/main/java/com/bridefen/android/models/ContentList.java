/*
 * Holds one page of Book items parsed from an XML list response. The constructor runs
 * ContentListHandler over the string, and the handler writes contents, total and count through the
 * package-private fields. total comes from the contents element's attribute, while count is the
 * number of Books actually parsed. The no-argument constructor leaves contents null and count
 * zero.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

public class ContentList implements Serializable {

	private static final long serialVersionUID = -79655347686612422L;
	int total;
	List contents;
	int count;

	public void setTotal(int total) {
		this.total = total;
	}

	public int getCount() {
		return count;
	}

	public ContentList() {
		contents = null;
		count = 0;
	}
	
	public List getContents() {
		return contents;
	}

	public void setContents(List contents) {
		this.contents = contents;
	}

	/**
	 * Any parsing or number error is rethrown wrapped in ModelException. The handler gives
	 * contents a new list at document start.
	 */
	public ContentList(String strXml)
			throws ModelException {

		ByteArrayInputStream isXml = new ByteArrayInputStream(strXml
				.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The factory passes through OrderList.disableExternalEntities before the parser is
			// built from it.
			OrderList.disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			ContentListHandler ch = new ContentListHandler(this);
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

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotal() {
		return total;
	}

	public static final String FIRST_KIND = "t";
	public static final String SECOND_KIND = "s";
	public static final String THIRD_KIND = "w";
}
