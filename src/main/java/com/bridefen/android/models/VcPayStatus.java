/*
 * Result of a payment request: a result string, a description and a float named currency, parsed
 * from XML through VcPayStatusHandler, which hands attributes to readAttributes. The three
 * constants are result values to compare against getResult.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;

import com.bridefen.android.exception.ModelException;

public class VcPayStatus extends ModelBase {
	private String result;
	private String description;
	private float currency;
	
	/**
	 * getResult returns the text exactly as it appeared in the XML, so comparing it with these
	 * constants by equals is case-sensitive even though the attribute-name match is not.
	 */
	public static final String SUCCESS = "Success";
	public static final String FAILURE = "Failure";
	public static final String NOT_ENOUGH = "NotEnough";

	public VcPayStatus() {
	}

	/**
	 * Failures in parsing or in the handler come back wrapped in ModelException.
	 */
	public VcPayStatus(String xml) throws ModelException {
		InputStream is = new ByteArrayInputStream(xml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			VcPayStatusHandler handler = new VcPayStatusHandler(this);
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
	 * Attribute names match case-insensitively, so Result or RESULT also fill result. currency is
	 * parsed with Float.parseFloat and a bad value throws, while a missing currency stays 0.
	 */
	public void readAttributes(Attributes attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				if (attrs.getLocalName(i).equalsIgnoreCase("result")) {
					this.setResult(attrs.getValue(i));
				} else if (attrs.getLocalName(i)
						.equalsIgnoreCase("description")) {
					this.setDescription(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equalsIgnoreCase("currency")) {
					this.setCurrency(Float.parseFloat(attrs.getValue(i)));
				}
			}
		}
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public float getCurrency() {
		return currency;
	}

	public void setCurrency(float currency) {
		this.currency = currency;
	}

}
