/*
 * Send button handler that shares only when the view's tag is Boolean true. The tag must be set
 * before any click.
 */
package com.bridefen.android.pad.screen.share;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final ShareControlActivity activity;

    SendClickListener(ShareControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ((Boolean) v.getTag()) {
            activity.share();
        }
    }
}
