/*
 * Callback that delivers a BillingResult together with an IabResult purchase record.
 */
package com.bridefen.android.billing;

public interface IabConsumeListener {
    public void onPurchaseFinished(BillingResult billingResult, IabResult info);
}
