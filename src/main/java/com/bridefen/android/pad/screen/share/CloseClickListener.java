/*
 * Click handler for the close button that finishes the owning share activity without sending
 * anything.
 */
package com.bridefen.android.pad.screen.share;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ShareControlActivity activity;

    CloseClickListener(ShareControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
