/*
 * When the payment progress dialog is cancelled, cancels its VcPayTask and allows interruption, so
 * showPayResult is not called from onPostExecute.
 */
package com.bridefen.android.pad.screen.home;

import android.content.DialogInterface;

class PayCancelListener implements DialogInterface.OnCancelListener {
    final VcPayTask task;

    PayCancelListener(VcPayTask vcpaytask) {
        super();
        task = vcpaytask;
    }

    public void onCancel(DialogInterface dialoginterface) {
        task.cancel(true);
    }
}
