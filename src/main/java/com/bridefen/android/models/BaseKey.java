/*
 * A serializable holder of a content key's record: four strings, id, name, type and time, each
 * null until its setter is called, with no checks on what is stored.
 */
package com.bridefen.android.models;

import java.io.Serializable;

/**
 * The record of a content key: which key, its name, kind and time.
 */
public class BaseKey implements Serializable {
	private String keyId;
	private String keyName;
	private String keyType;
	private String keyTime;

	public BaseKey() {
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public String getKeyTime() {
		return keyTime;
	}

	public void setKeyTime(String keyTime) {
		this.keyTime = keyTime;
	}
}
