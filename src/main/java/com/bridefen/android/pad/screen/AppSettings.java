package com.bridefen.android.pad.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.bridefen.android.pad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature flags of the app, read from the resources when the app starts (init), and the user's
 * settings: the settings tab (switches, font size, paper) is kept in the preferences "settings",
 * the debug screen (switches, text values) in "debug_settings", so one key may hold a boolean or
 * int in one and a string in the other.
 */
public class AppSettings {
	public static boolean paperEnabled;
	public static boolean openReaderFirst;
	public static boolean searchEnabled;
	public static boolean reviewEnabled;
	public static boolean testEnabled;
	public static boolean debugEnabled;
	public static boolean readEnabled;
	public static boolean iabEnabled;
	public static boolean aliPayEnabled;
	public static boolean unionPayEnabled;
	public static boolean vcPayEnabled;
	/** en, tw or cn. */
	public static String language = "cn";
	/** Share targets (Integer type codes) offered by the share dialog. */
	public static List shareTypes = new ArrayList();
	/** Platforms (share type codes) offered for binding. */
	public static List sharePlatforms = shareTypes;
	/** The settings tab: 12 switches, then font size and paper; the debug screen: 10 switches, 4 texts. */
	public static String[] settingKeys = new String[14];
	/**
	 * These are shared by both screens: the settings tab uses 0 to 11 and the debug screen uses 0
	 * to 9.
	 */
	public static boolean switchSetting0, switchSetting1, switchSetting2, switchSetting3, switchSetting4,
			switchSetting5, switchSetting6, switchSetting7, switchSetting8, switchSetting9, switchSetting10,
			switchSetting11, switchSetting12, switchSetting13, switchSetting14, switchSetting15;
	public static int fontSize;
	public static int paperColor;
	public static String textSetting10, textSetting11, textSetting12;
	public static String screenDirection = "0";
	/** The signed-in user's id; null when nobody is signed in. */
	public static String userId;

	static {
		for (int i = 0; i < settingKeys.length; i++) {
			settingKeys[i] = "setting" + i;
		}
	}

	public static void init(Context context) {
		Resources res = context.getResources();
		paperEnabled = res.getBoolean(R.bool.paper_enabled);
		openReaderFirst = res.getBoolean(R.bool.open_reader_first);
		searchEnabled = res.getBoolean(R.bool.search_enabled);
		reviewEnabled = res.getBoolean(R.bool.review_enabled);
		testEnabled = res.getBoolean(R.bool.test_enabled);
		debugEnabled = res.getBoolean(R.bool.debug_enabled);
		readEnabled = res.getBoolean(R.bool.read_enabled);
		iabEnabled = res.getBoolean(R.bool.iab_enabled);
		aliPayEnabled = res.getBoolean(R.bool.alipay_enabled);
		unionPayEnabled = res.getBoolean(R.bool.unionpay_enabled);
		vcPayEnabled = res.getBoolean(R.bool.vcpay_enabled);
		language = res.getString(R.string.lang);
		// Cleared first, so calling init again does not duplicate the entries.
		shareTypes.clear();
		for (int type : res.getIntArray(R.array.share_types)) {
			shareTypes.add(Integer.valueOf(type));
		}
	}

	/** The version the user last installed or was offered; "0" before any. */
	public static String getCurrentVersion(Context context) {
		// Stored as a string; it is written by DownloadInstaller.promptInstall.
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("current_version", "0");
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context, "settings").getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// commit writes synchronously before returning, so a read right after sees the new value.
		prefs(context, "settings").edit().putBoolean(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context, "settings").getInt(key, defValue);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context, "settings").edit().putInt(key, value).commit();
	}

	/** The settings tab back to its defaults (everything off, first entries). */
	public static void resetDefaults(Context context) {
		SharedPreferences.Editor editor = prefs(context, "settings").edit();
		// Only the fourteen setting keys are removed; current_version and other keys stay.
		for (String key : settingKeys) {
			editor.remove(key);
		}
		editor.commit();
		// Resets the twelve tab switches in memory; switches 12 to 15 are left as they are.
		switchSetting0 = switchSetting1 = switchSetting2 = switchSetting3 = switchSetting4 = switchSetting5 = false;
		switchSetting6 = switchSetting7 = switchSetting8 = switchSetting9 = switchSetting10 = switchSetting11 = false;
		fontSize = paperColor = 0;
	}

	/** Switches 1 to 8 change nothing else in the app yet: they are read where they apply. */
	public static void applySettings() {
	}

	public static boolean getBooleanSetting(Context context, String key) {
		return prefs(context, "debug_settings").getBoolean(key, false);
	}

	public static void putBooleanSetting(Context context, String key, boolean value) {
		prefs(context, "debug_settings").edit().putBoolean(key, value).commit();
	}

	/** The stored text, "" when none. */
	public static String getStringSetting(Context context, String key) {
		return prefs(context, "debug_settings").getString(key, "");
	}

	public static void putStringSetting(Context context, String key, String value) {
		prefs(context, "debug_settings").edit().putString(key, value).commit();
	}

	/** The debug screen back to its defaults. */
	public static void resetSettings(Context context) {
		// clear removes every key in debug_settings, not just the setting keys.
		prefs(context, "debug_settings").edit().clear().commit();
		switchSetting0 = switchSetting1 = switchSetting2 = switchSetting3 = switchSetting4 = false;
		switchSetting5 = switchSetting6 = switchSetting7 = switchSetting8 = switchSetting9 = false;
		// The fields become null, while getStringSetting on the cleared store returns "".
		textSetting10 = textSetting11 = textSetting12 = null;
		screenDirection = "0";
	}

	private static SharedPreferences prefs(Context context, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
