/*
 * Cancels the AlertDialog given at construction when Back is released, and consumes that event.
 * Unlike CommonBackKeyListener, it leaves the activity open. Key-down events and other keys return
 * false.
 */
package com.bridefen.android.vcpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogCancelKeyListener implements DialogInterface.OnKeyListener {
    private final AlertDialog dialog;
    final CommonActivity activity;

    DialogCancelKeyListener(CommonActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.cancel();
            return true;
        }
        return false;
    }
}
