/*
 * Callback that delivers a BillingResult together with the Inventory of SKU details and purchases.
 */
package com.bridefen.android.billing;

public interface IabPurchaseListener {
    public void onInventoryReady(BillingResult billingResult, Inventory inventory);
}
