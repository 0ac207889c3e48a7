package com.bridefen.android.pad.screen;

import android.content.Context;
import android.content.res.Resources;

import com.bridefen.android.pad.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature flags of the app, read from the resources when the app starts (init).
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
		shareTypes.clear();
		for (int type : res.getIntArray(R.array.share_types)) {
			shareTypes.add(Integer.valueOf(type));
		}
	}

	/** The version the user last installed or was offered; "0" before any. */
	public static String getCurrentVersion(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("current_version", "0");
	}
}
