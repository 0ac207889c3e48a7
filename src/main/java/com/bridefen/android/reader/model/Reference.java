package com.bridefen.android.reader.model;

/**
 * Recipient (name) and content (target) read from a button label.
 */
public class Reference {
	/**
	 * Both fields stay null until their setters run.
	 */
	private String name;
	private String target;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}
}
