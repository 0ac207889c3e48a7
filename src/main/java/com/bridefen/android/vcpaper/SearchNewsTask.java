/*
 * Runs a news search for the text in the activity's search box off the UI thread and shows the
 * results in the activity's adapter. onPreExecute empties the list and shows the spinner. search
 * stores the results on the activity and returns a status code. showResult hides the spinner and
 * then either fills the adapter or shows a toast.
 */
package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.billing.response.Downloader;
import com.bridefen.android.pad.test.R;

public class SearchNewsTask extends AsyncTask {
	final SearchNewsActivity activity;
	/**
	 * Holds the keyword of the latest search; it is written on the background thread.
	 */
	public String keyword;
	
	public SearchNewsTask(SearchNewsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		activity.adapter.setItems(null);
		activity.adapter.notifyDataSetChanged();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return search((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Integer) result);
	}
	
	protected Integer search(String... params) {
		Downloader mDownloader = Downloader.getInstance(activity);
		
		try {
			// The results are cleared before the request, so a failed search leaves null rather
			// than the previous results.
			activity.results = null;
			keyword = activity.searchEdit.getText().toString();
			activity.results = mDownloader.searchNews(PaperReader.channelId,keyword, 0, 20, false, true, true);
			return 0;
		} catch(NetworkException e) {
			return 1;
		} catch(ModelException e) {
			return 2;
		} catch(ApiException e) {
			return e.getCode();
		}
	}
	
	/**
	 * 显示信息
	 */
	protected void showResult(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		if (result == 0) {
			// A successful search with null results or a count of 0 leaves the list emptied by
			// onPreExecute and shows the no-content toast.
			if (activity.results == null || activity.results.count == 0) {
				Toast.makeText(activity, activity.getString(R.string.vc_reader_search_content_is_null), Toast.LENGTH_SHORT).show();
			}
			else {
				activity.adapter.setItems(activity.results.getItems());
				activity.adapter.notifyDataSetChanged();
			}
		}
		else {
			// Nonzero codes, 1, 2 or an API error code, are turned into a message by
			// NetInfoToaster.
			NetInfoToaster.showNetInfo(activity, result);
		}
	}
}
