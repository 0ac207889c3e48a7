/*
 * Parses a recommendation XML string into paging values and a list of Recommend objects.
 * RecommendHandler writes the list into the package-private recommends field and calls
 * readAttributes for the recommends element. Parse failures surface as ModelException, and every
 * constructor here parses.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;

import com.bridefen.android.exception.ModelException;

public class RecommendList extends ModelBase {

	private int total;
	private String channel;
	private int start;
	private int result;
	List recommends;

	/**
	 * Each call builds its own factory and parser, and the input stream is closed whether or not
	 * the parse succeeds.
	 */
	public RecommendList(String xml) throws ModelException {
		InputStream is = new ByteArrayInputStream(xml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			RecommendHandler handler = new RecommendHandler(this);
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
	 * Uses the same three features as the other models: external general and parameter entities
	 * and external DTD loading are turned off, and a feature the parser does not support is
	 * skipped without error.
	 */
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
	 * total, result and start go through Integer.parseInt, so a value such as "10" becomes 10
	 * while an empty or non-numeric value throws. Attributes that are left out keep their default
	 * of 0.
	 */
	public void readAttributes(Attributes attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				if (attrs.getLocalName(i).equals("channel")) {
					this.setChannel(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equals("total")) {
					this.setTotal(Integer.parseInt(attrs.getValue(i)));
				} else if (attrs.getLocalName(i).equals("result")) {
					this.setResult(Integer.parseInt(attrs.getValue(i)));
				} else if (attrs.getLocalName(i).equals("start")) {
					this.setStart(Integer.parseInt(attrs.getValue(i)));
				}

			}
		}
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public List getRecommends() {
		return recommends;
	}

	public void setRecommends(List recommends) {
		this.recommends = recommends;
	}

}
