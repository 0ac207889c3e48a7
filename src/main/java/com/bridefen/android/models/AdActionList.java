/*
 * Serializable holder for a list that addItem creates lazily, so items stays null until the first
 * add or a setItems call.
 */
package com.bridefen.android.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdActionList implements Serializable {

	private static final long serialVersionUID = -7750230279229976129L;
	private List items;

	public AdActionList() {
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void addItem(PreviewPage item) {
		if (items == null)
			items = new ArrayList();
		items.add(item);
	}

}
