/*
 * Builds a list of Order objects from XML, given either as a string or as a stream, by handing
 * this object to CupMobileHandler during a SAX parse; the string form also keeps the raw XML for
 * getXml.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import com.bridefen.android.exception.ModelException;

public class OrderList2 {

	List orders;

	public OrderList2(String xml) throws ModelException {
		InputStream is = new ByteArrayInputStream(xml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			CupMobileHandler handler = new CupMobileHandler(this);
			sp.parse(is, handler);
			// Set only after the parse returns, and the stream constructor never sets it, so
			// getXml is null for objects built from a stream.
			this.xml = xml;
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
	private String xml;
	public String getXml(){
		return xml;
	}

	/**
	 * Closes the caller's stream whether or not the parse succeeds, so the stream cannot be reused
	 * afterward.
	 */
	public OrderList2(InputStream is) throws ModelException {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			CupMobileHandler handler = new CupMobileHandler(this);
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


	private static void disableExternalEntities(SAXParserFactory spf) {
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

	/**
	 * Returns null when no list has been set; otherwise it indexes straight into the list, so an
	 * out-of-range position throws from the list.
	 */
	public Order getOrder(int position) {
		return orders != null ? (Order) orders.get(position) : null;
	}

	public List getOrders() {
		return orders;
	}

	public void setOrders(List orders) {
		this.orders = orders;
	}

}
