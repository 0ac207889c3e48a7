package com.bridefen.android.pad.screen.home;

import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.iab.BillingResult;
import com.bridefen.android.iab.IabConsumeListener;
import com.bridefen.android.iab.IabHelper;
import com.bridefen.android.iab.IabResult;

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
            Toast.makeText(activity, IabHelper.describeResponse(result.getResponse()).replaceAll(
                "[0-9-:]", ""), 0).show();
        } else {
            Log.d("iab", "Purchase successful.");

            if (iabResult.getSku().equals(activity.orderMethod)) {
                activity.startPurchase(iabResult);
            }
        }
    }

}
