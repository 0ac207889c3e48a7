/*
 * Posts the trimmed comment text for the activity's newsId, passing -1 as the second argument,
 * with the progress bar shown during the call. It returns 0 on success, 1 for a network error, 2
 * for a server error, or the ApiException code. NetInfoToaster receives every result. Only 0 sets
 * RESULT_OK and finishes the activity.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;

class SubmitCommentTask extends AsyncTask<String, Void, Integer> {
    final WriteCommentsActivity activity;

    public SubmitCommentTask(WriteCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Integer doInBackground(String... params) {
        ApiClient service = ApiClient.getInstance(activity);
        try {
            service.postComment(activity.newsId, -1, activity.commentInput.getText().toString().trim());
        } catch (NetworkException e) {
            return 1;
        } catch (ServerException e) {
            return 2;
        } catch (ApiException e) {
            return e.getCode();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer bool) {
        // The progress bar is hidden before the result is reported, whatever the outcome.
        activity.progressBar.setVisibility(View.GONE);
        NetInfoToaster.showNetInfo(activity, bool);
        if (bool == 0) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
