/*
 * Click listener that finishes the news content activity it was built with.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class NewsContentCloseListener implements View.OnClickListener {

    final NewsContentActivity activity;

    NewsContentCloseListener(NewsContentActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
