/*
 * Shows the comments for one content id, backed by CommentAdapter and a load-more footer button.
 * If asked to refresh while a result is already cached in MyApplication.contentResult, it reuses
 * that result. Otherwise FetchContentThread loads the first page, and ContentListHandler applies
 * the status back on this fragment's handler. Later pages go through loadPage and LoaderThread.
 * The views must exist before any result arrives, because the handler writes into emptyView,
 * adapter and loadMoreButton directly.
 */
package com.bridefen.android.pad.screen.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;
import com.bridefen.android.pad.screen.MyApplication;

import java.util.List;

public class ReviewListFragment extends BaseFragment {

	private static final String KEY_REFRESH = "refresh";
	private static final String KEY_CONTENT_ID = "contentid";
	protected static final int MSG_FETCH = 1;
	protected static final int MSG_RETRY = 2;
	CommentAdapter adapter;
	private ListView listView;
	TextView emptyView;
	int contentId;
	private boolean refresh;
	Button loadMoreButton;
	/**
	 * The comment list last taken from MyApplication.contentResult. It is null or empty before the
	 * first load succeeds.
	 */
	List probationDownloadItemsView;

	/**
	 * The handler binds to the Looper of the thread that constructs the fragment, so posted fetch
	 * results are applied on that thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ContentListHandler(this);

	/**
	 * The flags go into the arguments bundle so that onCreate can read them back, including when
	 * the fragment is recreated.
	 */
	static ReviewListFragment newInstance(boolean refresh, int contentId) {
		ReviewListFragment reviewListFragment = new ReviewListFragment();
		Bundle args = new Bundle();

		args.putBoolean(KEY_REFRESH, refresh);
		args.putInt(KEY_CONTENT_ID, contentId);
		reviewListFragment.setArguments(args);

		return reviewListFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			this.refresh = bundle.getBoolean(KEY_REFRESH);
			this.contentId = bundle.getInt(KEY_CONTENT_ID);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frg_admin_content, null);

		listView = (ListView) v.findViewById(R.id.content_list);
		emptyView = (TextView) v.findViewById(R.id.empty_prompt);
		loadMoreButton = new Button(getActivity());
		loadMoreButton
				.setText(getActivity().getString(R.string.prompt_load_more));
		loadMoreButton.setOnClickListener(new MoreClickListener(this));
		loadMoreButton.setBackgroundResource(R.drawable.morebtn_bg_selector);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter = new CommentAdapter(this, getActivity());
		listView.setAdapter(adapter);
		// This reuses the cached result only when a refresh is asked for and a result exists.
		// Every other case starts a network fetch, which shows the loading prompt until
		// ContentListHandler answers.
		if (refresh && MyApplication.contentResult != null) {
			this.probationDownloadItemsView = MyApplication.contentResult.getComments();
			if (probationDownloadItemsView == null
					|| probationDownloadItemsView.size() == 0) {
				this.emptyView.setText(R.string.prompt_list_empty);
			} else {
				this.emptyView.setVisibility(View.GONE);
				updateLoadMore();
			}
			adapter.notifyDataSetChanged();
		} else {
			loadContent();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// Shows the "load more" footer only while more items are available than loaded.
	final void updateLoadMore() {

		// For example, a total of 25 with 10 comments loaded shows the footer. A total of 10 with
		// 10 loaded removes it.
		if (MyApplication.contentResult != null && MyApplication.contentResult.getComments() != null
				&& MyApplication.contentResult.getTotal() > MyApplication.contentResult.getComments().size()
				) {
			loadMoreButton.setText(getActivity().getString(
					R.string.prompt_load_more));
			// The count check stops the same button from being added as a footer twice over
			// repeated updates.
			if (listView.getFooterViewsCount() <= 0) {
				listView.addFooterView(loadMoreButton);
			}
			// The adapter is set again after the footer change so the list is rebuilt with the
			// footer in place.
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			if (listView.getFooterViewsCount() > 0) {
				listView.removeFooterView(loadMoreButton);
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void loadContent() {
		this.emptyView.setText(R.string.prompt_list_loading);
		new FetchContentThread(this).start();
	}

	/**
	 * The button shows the loading text until the page result resets it.
	 */
	final void loadPage(int offset, int pageSize) {
		this.loadMoreButton.setText(R.string.prompt_list_loading);
		new LoaderThread(this, offset, pageSize).start();
	}
}
