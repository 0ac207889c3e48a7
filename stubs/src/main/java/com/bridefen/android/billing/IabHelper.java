package com.bridefen.android.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Stands in for the client of Google Play's in-app billing service (outside code). No billing
 * service is reached and nothing is ever paid: setup reports billing unavailable, the inventory
 * is empty and every purchase fails. It is in package billing because Inventory() is
 * package-private.
 */
public class IabHelper {
	static final int BILLING_UNAVAILABLE = 3;

	public IabHelper(Context context) {
	}

	public void startSetup(BillingResultListener listener) {
		listener.onBillingResult(new BillingResult(BILLING_UNAVAILABLE, describeResponse(BILLING_UNAVAILABLE)));
	}

	public void queryInventoryAsync(boolean querySkuDetails, IabPurchaseListener listener) {
		listener.onInventoryReady(new BillingResult(0, describeResponse(0)), new Inventory());
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, IabConsumeListener listener,
			String extraData) {
		listener.onPurchaseFinished(new BillingResult(BILLING_UNAVAILABLE, describeResponse(BILLING_UNAVAILABLE)),
				null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}

	/** "code:text", as the billing client words its response codes. */
	public static String describeResponse(int code) {
		return code + ":" + (code == 0 ? "OK" : "Billing Unavailable");
	}
}
