package com.bridefen.android.pad.screen.home;

import android.util.Log;

import com.bridefen.android.iab.BillingResult;
import com.bridefen.android.iab.IabSetupListener;

class SetupFinishedListener implements IabSetupListener {
    final OrderActivity activity;

    SetupFinishedListener(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        Log.d("iab", "Setup finished.");
        if (!result.isSuccess()) {
            Log.e("iab", (new StringBuilder("Problem setting up in-app billing: ")).append(result).toString());
        }
    }

}
