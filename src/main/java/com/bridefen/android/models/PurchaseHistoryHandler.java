/*
 * SAX handler that fills an OrderList as the parse runs. startDocument makes a fresh purchases
 * list, each purchase element directly under the root becomes an Item, and a user element anywhere
 * becomes the cancel record. A stack of open element names gives the depth and the innermost
 * element. Pay attributes and message text go to the most recent purchase, and endDocument stores
 * the final count.
 */
package com.bridefen.android.models;

import java.util.ArrayList;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

class PurchaseHistoryHandler extends DefaultHandler {
	final OrderList history;
	private Stack path = new Stack();

	PurchaseHistoryHandler(OrderList metro) {
		this.history = metro;
	}

	@Override
	public void startDocument() {
		history.purchases = new ArrayList();
	}

	private String currentElement = null;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attrs) {

		// Prefers the local name and falls back to the qualified name when the parser passes an
		// empty local name, as a parser that is not namespace aware does.
		if (localName != null && localName.length() > 0) {
			currentElement = localName;
		} else {
			currentElement = qName;
		}

		if (currentElement != null && currentElement.length() > 0) {
			path.push(currentElement);
		}
		if ("user".equalsIgnoreCase(currentElement)) {
			history.cancel = new CancelRecord();
			history.cancel.readAttributes(attrs);
		}

		// A path size of 2 means root plus this element, so purchase elements nested deeper are
		// not counted.
		if ("purchase".equalsIgnoreCase(currentElement) && path.size() == 2) {
			Item purchase = new Item();
			purchase.readAttributes(attrs);
			history.purchases.add(purchase);
		}

		if ("pay".equalsIgnoreCase(currentElement)) {
			Item purchase = (Item) history.purchases.get(history.purchases
					.size() - 1);
			for (int i = 0; i < attrs.getLength(); i++) {

				if (attrs.getLocalName(i).equalsIgnoreCase("no")) {
					purchase.setNo(attrs.getValue(i));
				} else if (attrs.getLocalName(i).equalsIgnoreCase("unit")) {
					// Unit and per-unit fee are parsed with no fallback, unlike fee in
					// Item.readAttributes; a bad value throws and the parse ends in
					// ModelException.
					purchase.setUnit(Integer.parseInt(attrs.getValue(i)));
				} else if (attrs.getLocalName(i).equalsIgnoreCase("fee")) {
					purchase.setUnitFee(Float.parseFloat(attrs.getValue(i)));
				}
			}
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		if (history.purchases == null || history.purchases.size() < 1)
			return;
		Item purchase = (Item) history.purchases.get(history.purchases.size() - 1);
		// message text can arrive in several chunks, so append to what is already stored
		String message = purchase.getMessage();
		if (message == null)
			message = "";
		message += new String(ch, start, length);

		// Text is stored only while message is the innermost open element, so whitespace between
		// other tags is not added.
		if (path != null && "message".equals(path.peek())
				&& history.purchases.size() > 0) {
			purchase.setMessage(message);
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)

	{
		if (localName == null || localName.length() <= 0) {
			localName = qName;
		}

		if (localName != null && localName.length() > 0) {
			path.pop();
		}

	}

	@Override
	public void endDocument() {
		history.count = history.purchases.size();
	}
}
