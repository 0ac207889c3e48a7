/*
 * Dialog key listener that finishes the owning activity when Back is released and consumes that
 * event. The Back press-down and all other keys return false, so the dialog handles them normally.
 */
package com.bridefen.android.vcpaper;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CommonBackKeyListener implements DialogInterface.OnKeyListener {
    final CommonActivity activity;

    CommonBackKeyListener(CommonActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.finish();
            return true;
        }
        return false;
    }
}
