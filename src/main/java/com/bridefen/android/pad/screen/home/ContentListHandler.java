/*
 * Applies the status that FetchContentThread posts under MSG_FETCH to its ReviewListFragment. A
 * 200 loads the comment list from MyApplication.contentResult, shows either the empty prompt or
 * the load-more footer, and refreshes the adapter.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.ErrorHandler;
import com.bridefen.android.pad.screen.MyApplication;

class ContentListHandler extends Handler {

	final ReviewListFragment fragment;
	
	ContentListHandler(ReviewListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ReviewListFragment.MSG_FETCH:
			// Any other status code falls through the if to the error branch below.
			if(msg.arg1 == 200) {
				fragment.probationDownloadItemsView = MyApplication.contentResult
						.getComments();
				if (fragment.probationDownloadItemsView == null
						|| fragment.probationDownloadItemsView
								.size() == 0) {
					fragment.emptyView
							.setText(R.string.prompt_list_empty);
				} else {
					fragment.emptyView.setVisibility(View.GONE);
					fragment.updateLoadMore();
				}
				fragment.adapter.notifyDataSetChanged();
				break;
			}
			// The label is reset because loadPage switches it to the loading text.
			fragment.loadMoreButton.setText(fragment.getActivity().getString(R.string.prompt_load_more));
			ErrorHandler.showError(fragment.getActivity(), msg.arg1);
			break;
		}
	}
}
