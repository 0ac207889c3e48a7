/*
 * Handles the end of a billing purchase flow for OrderActivity. Both outcomes are logged under the
 * "iab" tag. A failure shows the described response as a toast, and a success whose product id
 * matches the activity's orderMethod is passed to startPurchase.
 */
package com.bridefen.android.pad.screen.home;

import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.billing.BillingResult;
import com.bridefen.android.billing.IabConsumeListener;
import com.bridefen.android.billing.IabHelper;
import com.bridefen.android.billing.IabResult;

class PurchaseFinishedListener implements IabConsumeListener {
    final OrderActivity activity;

    PurchaseFinishedListener(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    @Override
    public void onPurchaseFinished(BillingResult result, IabResult iabResult) {
        Log.d("iab", (new StringBuilder("Purchase finished: ")).append(result).append(
            ", purchase: ").append(iabResult).toString());
        if (result.isFailure()) {
            Log.e("iab", (new StringBuilder("Error purchasing: ")).append(result).toString());
            // Digits, hyphens and colons are removed from the description, so the toast shows only
            // its words; for example, "Result 6: Error" becomes "Result  Error".
            Toast.makeText(activity, IabHelper.describeResponse(result.getResponse()).replaceAll(
                "[0-9-:]", ""), Toast.LENGTH_SHORT).show();
        } else {
            Log.d("iab", "Purchase successful.");

            // Purchases of any other product that finish through this listener are only logged.
            if (iabResult.getProductId().equals(activity.orderMethod)) {
                activity.startPurchase(iabResult);
            }
        }
    }

}
