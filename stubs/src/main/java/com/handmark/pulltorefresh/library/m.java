package com.handmark.pulltorefresh.library;

/**
 * Stands in for the pull-to-refresh library's OnRefreshListener2 (obfuscated build).
 */
public interface m {
	/** onPullDownToRefresh: pulled down at the start of the list. */
	void a(PullToRefreshBase refreshView);

	/** onPullUpToRefresh: pulled up at the end of the list. */
	void b(PullToRefreshBase refreshView);
}
