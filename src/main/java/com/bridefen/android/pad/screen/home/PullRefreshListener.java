/*
 * Connects the store grid's refresh view to loading: callback b starts a new BookLoadTask for the
 * fragment's channel, and callback a has an empty body.
 */
package com.bridefen.android.pad.screen.home;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements com.handmark.pulltorefresh.library.m {
	final StoreFragment fragment;

	PullRefreshListener(StoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(PullToRefreshBase refreshView) {
	}

	@Override
	public void b(PullToRefreshBase refreshView) {
		new BookLoadTask(fragment).execute();
	}
}
