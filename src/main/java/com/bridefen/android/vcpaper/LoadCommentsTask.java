/*
 * Loads one page of comments for the activity's newsId off the UI thread and merges it into the
 * activity's commentData. doInBackground returns an integer status: 0 for success, 1 for a
 * NetworkException, 2 for a ModelException, or the ApiException code. onPostExecute then hides the
 * spinner, redraws the comments and passes any nonzero status to NetInfoToaster.
 */
package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ModelException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Comment;
import com.bridefen.android.models.CommentList;
import com.bridefen.android.billing.response.Downloader;

import java.util.List;

class LoadCommentsTask extends AsyncTask {
	final SeeCommentsActivity activity;
	int page;
	int pageSize;

	public LoadCommentsTask(SeeCommentsActivity activityRef, int page, int pageSize) {
		this.activity = activityRef;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadComments((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((Integer) result);
	}

	protected Integer loadComments(String... params) {
		Downloader downloader = Downloader.getInstance(activity);

		try {
			// Page 0 replaces commentData outright, while any other page appends its rows and adds
			// its count, so a nonzero page relies on commentData already holding an earlier load.
			if (page != 0) {
				CommentList commentList = downloader.fetchComments(activity.newsId, page, this.pageSize);
				for (Comment row : (List<Comment>) commentList.getComments()) {
					activity.commentData.getComments().add(row);
				}
				activity.commentData.setCount(activity.commentData.getCount() + commentList.getCount());
			} else {
				activity.commentData = downloader.fetchComments(activity.newsId, page, this.pageSize);
			}
			return 0;
		} catch (NetworkException e) {
			return 1;
		} catch (ModelException e) {
			return 2;
		} catch (ApiException e) {
			return e.getCode();
		}
	}

	/**
	 * This runs for failures too, so the progress bar is hidden and the list redrawn whatever the
	 * status.
	 */
	protected void showResult(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		activity.showComments();
		activity.commentList.refresh();
		if (result != 0) {
			NetInfoToaster.showNetInfo(activity, result);
		}
	}
}
