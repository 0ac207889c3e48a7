/*
 * Lists the comments of the news item named by the newsId extra, loaded in pages of 20 by
 * LoadCommentsTask. showComments reads commentData, pushes its comments into the adapter and turns
 * load-more on or off by comparing count with total. When the list asks for more, onLoadMore
 * cancels the current task and starts one at offset getCount(). A RESULT_OK from a started
 * activity reloads from offset 0.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.models.CommentList;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.view.OnLoadListener;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.android.vcpaper.content.CommentAdapter;

import java.util.List;

public class SeeCommentsActivity extends Activity implements OnLoadListener {
	ProgressBar progressBar;

	CommentList commentData;

	private CommentAdapter commentAdapter;

	int newsId;

	PaperListView commentList;

	private LoadCommentsTask loadTask;
	Button writeButton;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vc_reader_comment_list);
		getWindow()
				.setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		String title = intent.getStringExtra("backName");
		// Defaults to 0 when the extra is absent.
		newsId = intent.getIntExtra("newsId", 0);
		Button backBtn = (Button) findViewById(R.id.newsfavilatelisttitle_back);
		// The back button keeps its layout text unless a non-empty backName is given.
		if (title != null && !title.equals("")) {
			backBtn.setText(title);
		}
		backBtn.setOnClickListener(new SeeCommentsBackListener(this));
		((TextView) findViewById(R.id.newsfavilatelisttitle_title))
				.setText(getString(R.string.vc_reader_comment));
		writeButton = (Button) this
				.findViewById(R.id.newsfavilatelisttitle_rightbtn);
		writeButton.setVisibility(View.VISIBLE);
		writeButton.setText(getString(R.string.write_comment));
		writeButton.setOnClickListener(new WriteCommentClickListener(this));
		commentList = ((PaperListView) findViewById(R.id.comment_list));

		commentList.setOnLoadListener(this);

		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(this);
		}
		commentList.setAdapter(this.commentAdapter);

		// Pull-to-refresh is off, which matches the empty onRefresh.
		commentList
				.setRefreshEnabled(false);
		commentList
				.setLoadMoreEnabled(true);

		progressBar = ((ProgressBar) findViewById(R.id.loading_progress));

		// Requests the first page: offset 0, 20 items.
		loadComments(this, 0, 20);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any RESULT_OK reloads the first page whatever the request code; other results are
		// ignored.
		switch (resultCode) {
		case RESULT_OK:
			loadComments(SeeCommentsActivity.this, 0, 20);
			break;
		}
	}

	final void showComments() {
		// With no comments, a toast is shown and load-more is turned off, and the adapter is left
		// as it was.
		if (this.commentData.getCount() == 0) {
			Toast.makeText(SeeCommentsActivity.this,
					getString(R.string.no_comment), Toast.LENGTH_SHORT).show();
			commentList.setLoadMoreEnabled(false);
		} else {
			// With a total of 45 and 20 loaded, load-more stays on; once the count reaches 45 it
			// is stopped and disabled.
			if (this.commentData.getCount() >= this.commentData.getTotal()) {
				this.commentList.stopLoadMore();
				this.commentList.setLoadMoreEnabled(false);
			} else {
				this.commentList.setLoadMoreEnabled(true);
			}
			List tmp = this.commentData.getComments();
			if (commentAdapter == null) {
				commentAdapter = new CommentAdapter(this);
			}
			this.commentAdapter.setItems(tmp);
			this.commentAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * i is the offset of the first comment and pageSize the number asked for; unlike onLoadMore,
	 * this does not cancel the earlier task.
	 */
	public void loadComments(Context paramContext, int i, int pageSize) {
		this.loadTask = new LoadCommentsTask(
				SeeCommentsActivity.this, i, pageSize);
		this.loadTask.execute(new String[0]);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}

	@Override
	public void onLoadMore() {
		// Needs commentData from an earlier load. With a total of 45 and a count of 20, the next
		// task asks for 20 items from offset 20.
		if (commentData.getTotal() > commentData.getCount()) {
			// The previous task is cancelled before loadTask is replaced.
			this.loadTask.cancel(true);
			this.loadTask = new LoadCommentsTask(
					SeeCommentsActivity.this, commentData.getCount(), 20);
			this.loadTask.execute(new String[0]);
		} else {
			this.commentList.stopLoadMore();
			this.commentList.setLoadMoreEnabled(false);
		}
	}

	@Override
	public void onRefresh() {
	}
}
