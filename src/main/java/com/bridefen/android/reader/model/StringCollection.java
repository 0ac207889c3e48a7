package com.bridefen.android.reader.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The OPF spine: page ids in reading order; getItems, getPageNames and getPages return the same
 * list.
 */
public class StringCollection implements Serializable {
	/**
	 * The fixed id keeps stored spines readable while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * One list backs all three getters, so adding through any of them shows in all.
	 */
	private List<String> items = new ArrayList<String>();

	public List<String> getItems() {
		return items;
	}

	public List<String> getPageNames() {
		return items;
	}

	public List<String> getPages() {
		return items;
	}

	public void add(String item) {
		items.add(item);
	}
}
