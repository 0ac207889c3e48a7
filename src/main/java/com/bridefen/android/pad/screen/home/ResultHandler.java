/*
 * Turns the MSG_SUBMIT messages that SubmitThread sends into UI feedback, running on the looper of
 * the thread that created it. Messages with any other what value are ignored.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bridefen.android.models.Score;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.ErrorHandler;

class ResultHandler extends Handler {
    final CommentFragment fragment;

    ResultHandler(CommentFragment commentfragment) {
        super();
        fragment = commentfragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {

        default:
            break;
        case CommentFragment.MSG_SUBMIT:
            // arg1 holds the server result code. On 200 the input is cleared and the Score value
            // in obj goes to the parent's submitRating. Any other code goes to
            // ErrorHandler.showError. The cast requires this fragment to be nested inside a
            // BookDetailDialog.
            if (msg.arg1 == 200) {
            	Toast.makeText(fragment.getActivity(), R.string.comment_sent, Toast.LENGTH_LONG).show();
                fragment.commentInput.setText("");
                Score score = (Score)msg.obj;
                ((BookDetailDialog)fragment.getParentFragment()).submitRating(score.getValue().floatValue());
                return;
            } else {
                ErrorHandler.showError(fragment.getActivity(), msg.arg1);
                return;
            }
        }
    }
}
