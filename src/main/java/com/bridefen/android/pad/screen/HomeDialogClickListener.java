/*
 * Closes a dialog on click and then opens the settings page of the home screen.
 */
package com.bridefen.android.pad.screen;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.bridefen.android.pad.screen.home.HomeActivity;

class HomeDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final Activity activity;

    HomeDialogClickListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity must be a HomeActivity, or the cast on the next line throws
        // ClassCastException; a null or hidden dialog is skipped.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        ((HomeActivity) activity).showSettings();
    }
}
