/*
 * Shared names and values for the payment flow: the request code, the package, activity and action
 * names, the intent extra keys, the three result strings and the bundled plug-in file name.
 */
package com.bridefen.android.unionpay;

public class UnionPayConstants {
	public static final int REQUEST_CODE = 1;
	public static final String PAY_RESULT_KEY = "pay_result";
	public static final String UNIONPAY_PACKAGE = "com.unionpay.uppay";
	public static final String PAY_ACTIVITY = "com.unionpay.uppay.PayActivity";
	public static final String PAY_RESULT_ACTION = "com.unionpay.uppay.payResult";
	public static final String PAY_RESULT_EXTRA = "PayResult";
	
	public static final String RESULT_SUCCESS = "success";
	public static final String RESULT_FAIL = "fail";
	public static final String RESULT_CANCEL = "cancel";
	
	/**
	 * Asset that ensurePlugin copies to temp.apk before offering the install.
	 */
	public static final String PLUGIN_APK_NAME = "UPPayPlugin.apk";
	
	public static final String PAY_DATA_EXTRA = "PayData";
	public static final String SP_ID_EXTRA = "SpId";
	
	public static final String SECURITY_CHIP_TYPE = "SecurityChipType";
	public static final String SYS_PROVIDE = "SysProvide";
	
	public static final String USE_TEST_MODE = "UseTestMode";
}
