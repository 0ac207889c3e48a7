/*
 * Click listener that closes the SearchNewsActivity it holds, used as a back control; the clicked
 * view is ignored.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

/**
 * 点击返回
 * 
 */
class SearchBackListener implements View.OnClickListener {
	final SearchNewsActivity activity;
	
	SearchBackListener(SearchNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
