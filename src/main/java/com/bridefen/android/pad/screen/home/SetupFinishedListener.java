/*
 * Billing setup callback for OrderActivity that only writes logs. It logs "Setup finished." under
 * the "iab" tag for every result, and adds an error entry with the result when setup did not
 * succeed.
 */
package com.bridefen.android.pad.screen.home;

import android.util.Log;

import com.bridefen.android.billing.BillingResult;
import com.bridefen.android.billing.BillingResultListener;

class SetupFinishedListener implements BillingResultListener {
    final OrderActivity activity;

    SetupFinishedListener(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    @Override
    public void onBillingResult(BillingResult result) {
        Log.d("iab", "Setup finished.");
        if (!result.isSuccess()) {
            Log.e("iab", (new StringBuilder("Problem setting up in-app billing: ")).append(result).toString());
        }
    }

}
