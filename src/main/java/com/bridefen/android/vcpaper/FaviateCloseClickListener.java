/*
 * Click listener that finishes the favorites list activity it was built with.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class FaviateCloseClickListener implements View.OnClickListener {
    final FaviateListActivity activity;

    FaviateCloseClickListener(FaviateListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
