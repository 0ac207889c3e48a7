/*
 * Click listener that hands off to the activity's submitComment.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

class WriteCommentsSubmitListener implements View.OnClickListener {
    final WriteCommentsActivity activity;

    WriteCommentsSubmitListener(WriteCommentsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.submitComment();
    }
}
