package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.R;

class WriteCommentClickListener implements View.OnClickListener {
	final SeeCommentsActivity activity;
	
	WriteCommentClickListener(SeeCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, WriteCommentsActivity.class);
		intent.putExtra("newsId", activity.newsId);
		// Request code 0. The write screen reads newsId from this extra and uses 0 if the extra is
		// absent.
		activity.startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.push_left_in, 0);
	}
}
