/*
 * Turns each cupMobile element into an Order appended to OrderList2.orders, which startDocument
 * resets to an empty list. Start tags of child elements copy attributes into the current Order,
 * and characters appends text to the field chosen by currentElement. endElement clears
 * currentElement on every close, so only text inside a leaf, or before a child opens, is captured.
 */
package com.bridefen.android.models;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class CupMobileHandler extends DefaultHandler {
	final OrderList2 response;
	Order currentTransaction = null;
	String currentElement = null;

	CupMobileHandler(OrderList2 response) {
		this.response = response;
	}

	public void startDocument() {
		response.orders = new ArrayList();
	}

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {
		if ("cupMobile".equals(qName)) {
			this.currentTransaction = new Order();
			// Attributes are taken by position, not by name, so the document must give version
			// first and application second.
			this.currentTransaction.setVersion(atts.getValue(0));
			this.currentTransaction.setApplication(atts.getValue(1));
		} else if ("transaction".equals(qName)) {
			// The type attribute is set here and the element's text is then appended to it by
			// characters, e.g. attribute "A" and text "B" give "AB".
			this.currentTransaction.setType(atts.getValue(0));
		} else if ("order".equals(qName)) {
			// The attribute fills orderId, while the element's text goes to the separate order
			// field.
			this.currentTransaction.setOrderId(atts.getValue(0));
		} else if ("terminal".equals(qName)) {
			this.currentTransaction.setTerminalId(atts.getValue(0));
		} else if ("transAmount".equals(qName)) {
			// The attribute fills currency, while the element's text goes to transAmount.
			this.currentTransaction.setCurrency(atts.getValue(0));
		} else if ("merchant".equals(qName)) {
			for (int i = 0; i < atts.getLength(); i++) {
				if (atts.getQName(i).equals("id")) {
					this.currentTransaction.setMerchantId(atts.getValue(i));
				} else if (atts.getQName(i).equals("name")) {
					this.currentTransaction.setMerchantName(atts.getValue(i));
				} else if (atts.getQName(i).equals("country")) {
					this.currentTransaction.setMerchantCountry(atts.getValue(i));
				}
			}
		}

		this.currentElement = qName;
	}

	/**
	 * Text may arrive in several chunks, so each chunk is appended to the field's current value;
	 * while the field is still null the chunk becomes its value.
	 */
	public void characters(char[] ch, int start, int length) {
		// Null after any end tag, so text between sibling elements is dropped.
		if (this.currentElement == null) {
			return;
		}

		String s = new String(ch, start, length);
		String a = "";
		if ("transaction".equals(this.currentElement)) {
			a = this.currentTransaction.getType() == null ? s
					: this.currentTransaction.getType() + s;
			this.currentTransaction.setType(a);
		} else if ("submitTime".equals(this.currentElement)) {
			a = this.currentTransaction.getSubmitTime() == null ? s
					: this.currentTransaction.getSubmitTime() + s;
			this.currentTransaction.setSubmitTime(a);
		} else if ("order".equals(this.currentElement)) {
			a = this.currentTransaction.getOrder() == null ? s : this.currentTransaction.getOrder() + s;
			this.currentTransaction.setOrder(a);
		} else if ("transAmount".equals(this.currentElement)) {
			a = this.currentTransaction.getTransAmount() == null ? s : this.currentTransaction.getTransAmount() + s;
			this.currentTransaction.setTransAmount(a);
		} else if ("senderSignature".equals(this.currentElement)) {
			a = this.currentTransaction.getSenderSignature() == null ? s : this.currentTransaction.getSenderSignature() + s;
			this.currentTransaction.setSenderSignature(a);
		} else if ("serviceInfo".equals(this.currentElement)) {
			a = this.currentTransaction.getExtra() == null ? s : this.currentTransaction.getExtra() + s;
			this.currentTransaction.setExtra(a);
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) {
		if (qName.equals("cupMobile")) {
			// The Order is added only when its cupMobile closes; the next cupMobile start replaces
			// currentTransaction.
			this.response.orders.add(this.currentTransaction);
		}
		this.currentElement = null;
	}

	public void endDocument() {
	}
}
