/*
 * Submits the comment when an editor action arrives with a key-up event. A null event or a
 * key-down does not submit, yet true is always returned, so every action is consumed.
 */
package com.bridefen.android.vcpaper;

import android.view.KeyEvent;
import android.widget.TextView;

class WriteCommentsEditorActionListener implements TextView.OnEditorActionListener {
    final WriteCommentsActivity activity;

    WriteCommentsEditorActionListener(WriteCommentsActivity activity) {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Requiring ACTION_UP keeps one key press, which delivers down then up, from submitting
        // twice.
        if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
            activity.submitComment();
        }
        return true;
    }
}
