/*
 * Receives the billing inventory that was queried for OrderActivity.orderMethod and decides
 * whether a new purchase is needed. If the inventory holds no purchase for that product, it
 * launches the purchase flow with request code 10001 and the activity's iabListener. Otherwise it
 * tells the user the item is already bought and passes the existing purchase to startPurchase.
 */
package com.bridefen.android.pad.screen.home;

import android.widget.Toast;

import com.bridefen.android.billing.BillingResult;
import com.bridefen.android.billing.IabPurchaseListener;
import com.bridefen.android.billing.IabResult;
import com.bridefen.android.billing.Inventory;
import com.bridefen.android.pad.R;

class InventoryQueryListener implements
    IabPurchaseListener {
    final OrderActivity activity;

    InventoryQueryListener(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    @Override
    public void onInventoryReady(BillingResult result, Inventory inventory) {
        IabResult iabresult;
        iabresult = inventory.getPurchase(activity.orderMethod);
        if (iabresult == null) {
            activity.iabHelper.launchPurchaseFlow(activity, activity.orderMethod, 10001, activity.iabListener, null);
        } else {
            Toast.makeText(activity, R.string.iab_already_bought, Toast.LENGTH_SHORT).show();
            activity.startPurchase(iabresult);
        }
    }

}
