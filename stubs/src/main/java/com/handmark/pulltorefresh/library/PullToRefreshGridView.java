package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stands in for the pull-to-refresh library's PullToRefreshGridView (obfuscated build): a grid
 * that reports pulls (see PullToRefreshBase).
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {
	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context) {
		return new GridView(context);
	}
}
