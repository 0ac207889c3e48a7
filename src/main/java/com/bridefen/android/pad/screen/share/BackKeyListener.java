/*
 * Key listener for the share screen's progress dialog. Releasing the back key finishes the whole
 * activity and consumes the event, while any other key or action is left unhandled.
 */
package com.bridefen.android.pad.screen.share;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

    final ShareControlActivity activity;

    BackKeyListener(ShareControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event)
    {
        boolean flag = false;
        // Only ACTION_UP counts, so the down event passes through and each press finishes the
        // activity once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.finish();
            flag =  true;
        } else {
            flag = false;
        }

        return flag;
    }

}
