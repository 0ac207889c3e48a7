/*
 * ListView with a hidden header and a footer button. A downward drag that starts at the top and
 * goes past a quarter of the height calls onRefresh; a tap on the footer calls onLoadMore. The
 * refreshing and loading flags block repeat requests until the matching complete call. The footer
 * shows only while loading more is enabled and more items remain.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;

/**
 * List that refreshes when pulled down from its top and loads its next page on a footer tap.
 * One listener hears both.
 */
public class PaperListView extends ListView {
	/**
	 * Both setters write this one field, so the later call replaces the earlier listener.
	 */
	private OnRefreshListener listener;
	private TextView header;
	private TextView footer;
	private boolean refreshEnabled;
	private boolean loadMoreEnabled = true;
	private boolean hasMore = true;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means the current gesture did not start at the top of the list.
	 */
	private float downY = -1;

	public PaperListView(Context context) {
		this(context, null);
	}

	public PaperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setText(R.string.vc_reader_list_loading);
		header.setVisibility(View.GONE);
		// Not selectable, and hidden until a refresh starts.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setPadding(0, 20, 0, 20);
		footer.setGravity(android.view.Gravity.CENTER);
		footer.setOnClickListener(new PaperListClickListener(this));
		addFooterView(footer, null, false);
		updateFooter();
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		this.listener = listener;
	}

	public void setRefreshEnabled(boolean enabled) {
		refreshEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		updateFooter();
	}

	public void setHasMore(boolean more) {
		hasMore = more;
		updateFooter();
	}

	/** Ends any refresh or page load on its way, once new items are in. */
	public void refresh() {
		onRefreshComplete();
		onLoadMoreComplete();
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	public void onLoadMoreComplete() {
		loading = false;
		updateFooter();
	}

	/**
	 * The footer stays hidden until setHasMore(true).
	 */
	public void stopLoadMore() {
		loading = false;
		hasMore = false;
		updateFooter();
	}

	/** The footer tap: asks for the next page unless one is on its way or none is left. */
	void handleClick() {
		if (loadMoreEnabled && hasMore && !loading && listener != null) {
			// Set before the callback, so further taps are ignored until onLoadMoreComplete,
			// refresh or stopLoadMore.
			loading = true;
			updateFooter();
			listener.onLoadMore();
		}
	}

	private void updateFooter() {
		footer.setVisibility(loadMoreEnabled && hasMore ? View.VISIBLE : View.GONE);
		footer.setText(loading ? R.string.vc_reader_list_loading : R.string.vc_reader_list_load_more);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Position 0 includes the header, so only a press with the top of the list on screen
			// arms the pull.
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > getHeight() / 4) {
			if (refreshEnabled && !refreshing && listener != null) {
				refreshing = true;
				header.setVisibility(View.VISIBLE);
				listener.onRefresh();
			}
		}
		// Every event still reaches ListView, so scrolling works during a pull.
		return super.onTouchEvent(event);
	}
}
