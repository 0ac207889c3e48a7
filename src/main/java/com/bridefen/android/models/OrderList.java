/*
 * Parses a purchase-history XML string into a cancel record, a list of Item purchases and their
 * count. It drives a SAX parser with PurchaseHistoryHandler, which writes straight into the
 * package-private fields. The no-argument constructor gives an empty, valid list with purchases
 * still null.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

public class OrderList implements Serializable {

	private static final long serialVersionUID = -3812918067131437746L;
	CancelRecord cancel;
	List purchases;
	int count;
	private boolean valid;

	public OrderList() {
		purchases = null;
		count = 0;
		valid = true;
	}

	/**
	 * xml.getBytes() uses the platform default charset. Any parser or handler exception raised
	 * inside the try, including a malformed document, is rethrown wrapped in ModelException, and
	 * the stream is closed either way.
	 */
	public OrderList(String xml) throws ModelException {
		InputStream is = new ByteArrayInputStream(xml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			PurchaseHistoryHandler handler = new PurchaseHistoryHandler(this);
			sp.parse(is, handler);
		} catch (Exception e) {
			throw new ModelException(e);
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Throwable t) {
			}
		}
	}

	/**
	 * Turns off external general entities, external parameter entities and external DTD loading; a
	 * parser that rejects a feature just skips it while the rest are still tried.
	 */
	static void disableExternalEntities(SAXParserFactory spf) {
		String[] features = {
				"http://xml.org/sax/features/external-general-entities",
				"http://xml.org/sax/features/external-parameter-entities",
				"http://apache.org/xml/features/nonvalidating/load-external-dtd" };
		for (int i = 0; i < features.length; i++) {
			try {
				spf.setFeature(features[i], false);
			} catch (Exception e) {
			}
		}
	}

	public boolean getValid() {
		return this.valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public int getCount() {
		return count;
	}

	public CancelRecord getCancel() {
		return cancel;
	}

	public List getPurchases() {
		return purchases;
	}

}
