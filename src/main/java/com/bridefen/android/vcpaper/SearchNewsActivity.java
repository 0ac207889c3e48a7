/*
 * Each search trims the edit box text, rejects an empty keyword with a toast, hides the soft
 * keyboard and then decides whether a new SearchNewsTask is needed. The current task is kept in
 * searchTask and its keyword is compared with the new request. A task that is still pending or
 * running is cancelled before its replacement starts. The adapter, progress bar, edit box and
 * results are package-visible, so the task and listeners that receive this activity can reach
 * them.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.models.NewsList;
import com.bridefen.android.pad.test.R;

/**
 * Search screen: runs one SearchNewsTask at a time for the keyword in the edit box and shows the
 * results in a multi-choice list.
 */
public class SearchNewsActivity extends Activity {
	SearchResultAdapter adapter;
	private ListView resultList;
	private SearchNewsTask searchTask;

	EditText searchEdit;
	ProgressBar progressBar;
	NewsList results;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vc_reader_news_search);
		getWindow()
				.setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
		((Button) findViewById(R.id.newsfavilatelisttitle_back)).setOnClickListener(
				new SearchBackListener(this));
		searchEdit = (EditText) findViewById(R.id.vc_reader_search_edit);
		Button button = (Button) findViewById(R.id.vc_reader_search_btn);
		((TextView) findViewById(R.id.newsfavilatelisttitle_title))
				.setText(getString(R.string.vc_reader_search));

		resultList = (ListView) findViewById(R.id.faviateNewsListItem);
		adapter = new SearchResultAdapter(this);
		resultList.setAdapter(adapter);
		// Rows do not take focus, so item clicks still reach the ListView.
		resultList.setItemsCanFocus(false);
		resultList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		progressBar = (ProgressBar) findViewById(R.id.loading_progress);

		searchEdit.setFocusable(true);
		searchEdit.requestFocus();

		searchEdit.setOnEditorActionListener(new SearchEditorListener(this));
		button.setOnClickListener(new SearchClickListener(this));
	}

	/**
	 * Returns true on every path, including the empty-keyword case.
	 */
	protected boolean performSearch() {
		String search = searchEdit.getText().toString().trim();
		if (TextUtils.isEmpty(search)) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText(
					SearchNewsActivity.this,
					getString(R.string.vc_reader_search_content_cannot_null), 0)
					.show();
			return true;
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(
				searchEdit.getWindowToken(), 0);

		if (this.searchTask != null) {
			// The same keyword, ignoring case, does not restart the search while the earlier task
			// is running or has filled the list; a finished search with an empty list runs again.
			if (this.searchTask.keyword == null
					|| !this.searchTask.keyword.equalsIgnoreCase(searchEdit
							.getText().toString().trim())
					|| (this.searchTask.getStatus() == AsyncTask.Status.FINISHED
							&& resultList.getCount() == 0)) {
				// A pending or running task is cancelled with interruption before it is replaced.
				if (this.searchTask.getStatus() != null
						&& this.searchTask.getStatus() != AsyncTask.Status.FINISHED) {
					this.searchTask.cancel(true);
				}
				startSearch();
			}
		} else {
			startSearch();
		}
		return true;
	}

	public void startSearch() {
		this.searchTask = new SearchNewsTask(
				SearchNewsActivity.this);
		// An AsyncTask instance can run only once, so every search builds a new one; no arguments
		// are passed.
		this.searchTask.execute(new String[0]);
	}

	@Override
	public void finish() {
		super.finish();
		// 0 means no enter animation for the screen beneath; this one slides out with
		// push_right_out.
		overridePendingTransition(0, R.anim.push_right_out);
	}

}
