/*
 * Carries the base key fields plus a decoded key string. copyFrom copies the four base fields and
 * leaves the decoded key alone. If decoding throws, parseKey prints the error and keeps the
 * previous key.
 */
package com.bridefen.android.online.models;

import com.bridefen.android.models.BaseKey;
import com.bridefen.android.security.KeyDecoder;

import java.io.Serializable;

public class OnlineKeyInfo extends BaseKey implements Serializable {

	private static final long serialVersionUID = 3401506537336354368L;

	private String key;

	public String getKey() {
		return key;
	}

	public void copyFrom(BaseKey baseKey) {
		this.setKeyId(baseKey.getKeyId());
		this.setKeyName(baseKey.getKeyName());
		this.setKeyType(baseKey.getKeyType());
		this.setKeyTime(baseKey.getKeyTime());
	}

	public void parseKey(String encryptedKey, String cpId) {
		try {
			key = KeyDecoder.decode(encryptedKey, cpId);
		} catch (Exception e) {
			System.out.println("OnLineKey：解析key出错");
			e.printStackTrace();
		}
	}

}
