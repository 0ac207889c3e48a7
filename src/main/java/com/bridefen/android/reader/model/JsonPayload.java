package com.bridefen.android.reader.model;

/**
 * App to open (message = package name) and its parameters, read from a button label.
 */
public class JsonPayload {
	private String message;
	/**
	 * Set-only here; there is no getter for json.
	 */
	private org.json.JSONObject json;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setJson(org.json.JSONObject json) {
		this.json = json;
	}
}
