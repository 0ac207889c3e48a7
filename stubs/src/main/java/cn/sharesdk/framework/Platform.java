package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Stands in for ShareSDK's cn.sharesdk.framework.Platform (an outside SDK). No sign-in service is
 * reached: authorising only keeps a flag per platform name in SharedPreferences.
 */
public class Platform {
	private final Context context;
	private final String name;
	private PlatformActionListener listener;

	public Platform(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public boolean isValid() {
		return prefs().getBoolean(name, false);
	}

	public void authorize() {
		prefs().edit().putBoolean(name, true).commit();
		if (listener != null) {
			listener.onComplete(this, 1, new HashMap<String, Object>());
		}
	}

	public void removeAccount() {
		prefs().edit().remove(name).commit();
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
	}
}
