/*
 * Mutable holder for a single int value, read and written through its accessors.
 */
package com.bridefen.android.vcpaper.content;

public class Index {

	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
