/*
 * Serializable holder for a single text value, with a getter and setter.
 */
package com.bridefen.android.models;

import java.io.Serializable;

public class Label implements Serializable {

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
