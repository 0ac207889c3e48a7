/*
 * Editor action listener that runs performSearch for any action or key and returns its boolean,
 * telling the TextView whether the action was handled.
 */
package com.bridefen.android.vcpaper;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 搜索事件处理
 * 
 */
class SearchEditorListener implements TextView.OnEditorActionListener {
	final SearchNewsActivity activity;
	
	SearchEditorListener(SearchNewsActivity activity) {
		this.activity= activity;
	}

	@Override
	public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
		return activity.performSearch();
	}
}
