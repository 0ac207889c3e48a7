/*
 * Runnable posted with runOnUiThread from onShareFinished that hides the progress dialog, but only
 * if it exists and is showing.
 */
package com.bridefen.android.pad.screen.share;

class DismissSuccessTask implements Runnable {

    final ShareControlActivity activity;

    DismissSuccessTask(ShareControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if ((activity.progressDialog != null) && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
