/*
 * Background worker that builds a CommentData from the fragment's contentId, rating and trimmed
 * text, then posts it through LicenseResult.postComment. It sends the result code in arg1 and the
 * result object in obj as a MSG_SUBMIT message to the fragment's handler, so the reply is handled
 * on that handler's thread.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Message;

import com.bridefen.android.pad.model.CommentData;
import com.bridefen.android.pad.api.LicenseResult;

class SubmitThread extends Thread {
	final CommentFragment fragment;

	SubmitThread(CommentFragment commentfragment) {
		super();
		this.fragment = commentfragment;
	}

	public void run() {
		CommentData scoreParams = new CommentData();
		scoreParams.setContentId(this.fragment.contentId);
		scoreParams.setRating(this.fragment.ratingBar.getRating());
		scoreParams.setContent(this.fragment.commentInput.getText().toString().trim());
		CommentData scoreResult = LicenseResult.getInstance().postComment(this.fragment.getActivity(),
				scoreParams);
		Message msg = new Message();
		msg.what = CommentFragment.MSG_SUBMIT;
		msg.arg1 = scoreResult.getResultCode();
		msg.obj = scoreResult.getResult();
		this.fragment.handler.sendMessage(msg);
	}
}
