/*
 * Hides the soft keyboard using the comment input's window token before finishing, so the keyboard
 * does not stay up over the previous screen.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class WriteCommentsCloseListener implements View.OnClickListener {
    final WriteCommentsActivity activity;

    WriteCommentsCloseListener(WriteCommentsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);// 强制隐藏键盘
        activity.finish();
    }
}
