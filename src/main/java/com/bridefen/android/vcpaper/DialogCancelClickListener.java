/*
 * Dialog button listener that cancels the AlertDialog supplied at construction, not the
 * DialogInterface passed to onClick.
 */
package com.bridefen.android.vcpaper;

import android.app.AlertDialog;
import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;
    final CommonActivity activity;

    DialogCancelClickListener(CommonActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialog.cancel();
    }
}
