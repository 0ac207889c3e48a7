/*
 * Holds rating figures for one item: an id, comment and score counts, and a float value. The XML
 * constructor runs a SAX parse with ScoreHandler, which calls readAttributes for the score element
 * just below the root. The no-argument constructor leaves every field null.
 */
package com.bridefen.android.models;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;

import com.bridefen.android.exception.ModelException;

public class Score extends ModelBase {
	/**
	 * Boxed types let a missing attribute be told apart from zero.
	 */
	private Integer id;
	private Integer commentCount;
	private Integer scoreCount;
	private Float value;

	public Score() {
	}

	public Score(String xml) throws ModelException {

		// Any parser or handler exception raised inside the try, including a number that fails to
		// parse, is wrapped in ModelException; the stream is closed in all cases.
		InputStream is = new ByteArrayInputStream(xml.getBytes());
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			disableExternalEntities(spf);
			SAXParser sp = spf.newSAXParser();
			ScoreHandler handler = new ScoreHandler(this);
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
	 * All four values are parsed strictly, so "4.5" for value gives 4.5f but the same text for
	 * scoreCount throws. Attributes that are absent leave their field null.
	 */
	public void readAttributes(Attributes attrs) {
		if (attrs != null)
			for (int i = 0; i < attrs.getLength(); i++) {
				if (attrs.getLocalName(i).equals("id")) {
					this.setId(Integer.valueOf(Integer.parseInt(attrs
							.getValue(i))));
				} else if (attrs.getLocalName(i).equals("commentCount")) {
					this.setCommentCount(Integer.valueOf(Integer.parseInt(attrs
							.getValue(i))));
				} else if (attrs.getLocalName(i).equals("scoreCount")) {
					this.setScoreCount(Integer.valueOf(Integer.parseInt(attrs
							.getValue(i))));
				} else if (attrs.getLocalName(i).equals("value")) {
					this.setValue(Float.valueOf(Float.parseFloat(attrs
							.getValue(i))));
				}
			}
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public Integer getScoreCount() {
		return scoreCount;
	}

	public void setScoreCount(Integer scoreCount) {
		this.scoreCount = scoreCount;
	}

	public Float getValue() {
		return value;
	}

	public void setValue(Float value) {
		this.value = value;
	}

}
