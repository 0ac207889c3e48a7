package com.bridefen.android.reader.view;

/**
 * Hears a PaperListView being pulled down (refresh) or asked for its next page (load more).
 */
public interface OnRefreshListener {
	void onRefresh();

	/**
	 * Called from the footer tap, at most once until loading ends.
	 */
	void onLoadMore();
}
