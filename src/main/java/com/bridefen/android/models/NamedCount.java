/*
 * Serializable pair of a name and an integer count, with plain accessors and no validation or
 * derived values.
 */
package com.bridefen.android.models;

import java.io.Serializable;

public class NamedCount implements Serializable {

	private String name;
	private int count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
