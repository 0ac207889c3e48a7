/*
 * Serializable purchase entry. readAttributes fills method, fee, type and id from one purchase
 * element, while no, unit, unitFee and message are set from outside, by PurchaseHistoryHandler,
 * from a nested pay element and message text.
 */
package com.bridefen.android.models;

import java.io.Serializable;

import org.xml.sax.Attributes;

public class Item implements Serializable {
	private static final long serialVersionUID = 551997070475848511L;
	private String type;

	private String method;

	private String no;

	private String id;

	/**
	 * Set by the handler with Integer.parseInt, so it is null until a pay element carries a unit
	 * attribute.
	 */
	private Integer unit;

	/**
	 * Total fee from the purchase element; unitFee below comes from the pay child instead.
	 */
	private Float fee;

	private Float unitFee;

	private String message;

	/**
	 * Matches attribute local names exactly. A fee that fails to parse becomes 0, and a null
	 * attribute set leaves the object unchanged. Other attributes, including no or unit, are
	 * ignored here.
	 */
	public void readAttributes(Attributes attrs) {
		if (attrs != null) {
			for (int i = 0; i < attrs.getLength(); i++) {
				if (attrs.getLocalName(i).equals("method")) {
					this.setMethod(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equals("fee")) {
					try {
						this.setFee(Float.parseFloat(attrs.getValue(i)));
					} catch (NumberFormatException e) {
						this.setFee(Float.valueOf(0));
					}
				} else if (attrs.getLocalName(i).equals("type")) {
					this.setType(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equals("id")) {
					this.setId(attrs.getValue(i));
				}
			}
		}

	}

	public String getMethod() {
		return method;
	}

	/** The pay method, as the order screen names it. */
	public String getPayMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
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

	/** The period (onetime, monthly ...), as the order screen names it. */
	public String getOrderType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public Float getUnitFee() {
		return unitFee;
	}

	public void setUnitFee(Float unitFee) {
		this.unitFee = unitFee;
	}

	public Integer getUnit() {
		return unit;
	}

	public void setUnit(Integer unit) {
		this.unit = unit;
	}

}
