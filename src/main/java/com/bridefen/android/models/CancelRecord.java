/*
 * Serializable record of a cancel entry read from the attributes of one XML element;
 * PurchaseHistoryHandler builds it from the user element.
 */
package com.bridefen.android.models;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class CancelRecord implements Serializable {
	private static final long serialVersionUID = 6875574328567615262L;
	private String cancelTime;
	private Float fee;
	private String type;

	/**
	 * A null attribute set leaves every field untouched. A fee that does not parse as a float is
	 * stored as 0, so a value like "abc" gives a fee of 0.0 rather than an exception.
	 */
	public void readAttributes(Attributes attrs) {
		if (attrs != null)
			for (int i = 0; i < attrs.getLength(); i++) {
				if (attrs.getLocalName(i).equals("cancelTime")) {
					this.setCancelTime(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equals("fee")) {
					try {
						this.setFee(Float.parseFloat(attrs.getValue(i)));
					} catch (NumberFormatException e) {
						this.setFee(Float.valueOf(0));
					}
				} else if (attrs.getLocalName(i).equals("type")) {
					this.setType(attrs.getValue(i));
				}
			}
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public Float getFee() {
		return fee;
	}

	public void setFee(Float fee) {
		this.fee = fee;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
