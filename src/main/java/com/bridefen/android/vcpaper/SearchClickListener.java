/*
 * Click listener that starts a search through its activity's performSearch, ignoring the clicked
 * view and the returned value.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

/**
 * 搜索事件处理
 * 
 */
class SearchClickListener implements View.OnClickListener {
	final SearchNewsActivity activity;
	
	SearchClickListener(SearchNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.performSearch();
	}
}
