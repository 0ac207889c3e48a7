/*
 * Loads one channel's book list in the background through LicenseResult.loadChannel, then updates
 * the store fragment on the UI thread from MyApplication.channelCache. The result is a status
 * code: 1000 means there was no channel code, 200 means success, and any other value is shown as
 * an error.
 */
package com.bridefen.android.pad.screen.home;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.bridefen.android.models.ContentList;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.api.LicenseResult;
import com.bridefen.android.pad.screen.ErrorHandler;
import com.bridefen.android.pad.screen.MyApplication;

class BookLoadTask extends AsyncTask<Void, Integer, Integer> {
	final StoreFragment fragment;

	BookLoadTask(StoreFragment fragment) {
		this.fragment = fragment;
	}

	protected Integer doInBackground(Void... params) {
		return loadBooks(params);
	}

	protected void onPostExecute(Integer result) {
		showResult(result);
	}

	protected Integer loadBooks(Void... params) {
		// An empty or null channel code skips the call and returns 1000.
		if (TextUtils.isEmpty(fragment.channelCode))
			return 1000;
		else {
			return LicenseResult.getInstance().loadChannel(fragment.getActivity(),
					fragment.channelCode, true, false);
		}
	}

	protected void showResult(Integer result) {
		if (fragment.progressBar != null
				&& fragment.progressBar.getVisibility() == View.VISIBLE)
			fragment.progressBar.setVisibility(View.GONE);
		// Code 1000 only hides the progress bar and leaves the text, list and refresh view as they
		// are.
		if (result != 1000) {
			if (result == 200) {
				ContentList cache = (ContentList) MyApplication.channelCache
						.get(fragment.channelCode);
				int total = cache.getTotal();
				// Total 0 shows the empty message. A cache holding every item (for example 30 of
				// 30) hides the text. Both cases pass DISABLED to the refresh view. A partial list
				// such as 30 of 50 only hides the text.
				if (total == 0) {
					fragment.emptyText.setText(R.string.empty_content);
					fragment.pullToRefresh.a(com.handmark.pulltorefresh.library.i.DISABLED);
				} else if (total != 0 && total == cache.getCount()) {
					fragment.emptyText.setVisibility(View.GONE);
					fragment.pullToRefresh.a(com.handmark.pulltorefresh.library.i.DISABLED);
				} else {
					fragment.emptyText.setVisibility(View.GONE);
				}
				// The fragment's list is replaced with the cached contents, and the adapter
				// redraws from it.
				fragment.books = cache.getContents();
				fragment.adapter.notifyDataSetChanged();
			} else {
				ErrorHandler.showError(fragment.getActivity(), result);
				fragment.emptyText.setText(R.string.error_load_book);
			}
			fragment.pullToRefresh.m();
		}
	}
}
