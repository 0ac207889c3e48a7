/*
 * Checks a comment submission before handing it to CommentFragment.submitComment. Repeated clicks,
 * missing login and incomplete input each stop the submission with a toast or silently.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.DownloadInstaller;
import com.bridefen.android.pad.screen.MyApplication;

class SubmitClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (DownloadInstaller.isRepeatedClick()) {
			return;
		}
		// A user counts as logged in only with a non-null, non-empty id; anyone else gets the
		// login prompt.
		if (MyApplication.user == null || MyApplication.user.getId() == null
				|| MyApplication.user.getId().equals("")) {
			Toast.makeText(MyApplication.application, MyApplication.application.getString(R.string.login_first), Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The three checks cover every incomplete case: no rating and no text, text but no rating,
		// and a rating but no text. Only a non-zero rating with non-blank trimmed text gets past
		// them, and whitespace-only text counts as blank.
		if(fragment.ratingBar.getRating()==0 && fragment.commentInput.getText().toString().trim().equals("")){
        	Toast.makeText(MyApplication.application, MyApplication.application.getString(R.string.rate_and_write_prompt), Toast.LENGTH_SHORT).show();
        	return;
        }
        if(fragment.ratingBar.getRating()==0 && !fragment.commentInput.getText().toString().trim().equals("")){
        	Toast.makeText(MyApplication.application, MyApplication.application.getString(R.string.rate_prompt), Toast.LENGTH_SHORT).show();
        	return;
        }
        if(fragment.ratingBar.getRating()!=0 && fragment.commentInput.getText().toString().trim().equals("")){
        	Toast.makeText(MyApplication.application, MyApplication.application.getString(R.string.write_prompt), Toast.LENGTH_SHORT).show();
        	return;
        }
		// The keyboard is hidden before the background submit starts.
		fragment.hideKeyboard(v);
		fragment.submitComment();
	}

	final CommentFragment fragment;

	SubmitClickListener(CommentFragment commentfragment) {
		super();
		fragment = commentfragment;
	}
}
