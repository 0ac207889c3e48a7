/*
 * Single-method callback through which a BillingResult is delivered to the listener.
 */
package com.bridefen.android.billing;

public interface BillingResultListener {
    public void onBillingResult(BillingResult billingResult);
}
