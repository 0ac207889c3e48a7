package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.AppPaths;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;

/**
 * Logs in with params name and password. The client stores the account, which becomes the
 * current user; the result code is shown and a success closes the screen.
 */
class LoginTask extends AsyncTask<String, Void, Integer> {
	final UserLoginActivity activity;

	LoginTask(UserLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			ApiClient.getInstance(activity).login(params[0], params[1]);
		} catch (NetworkException e) {
			return 1;
		} catch (ServerException e) {
			return 2;
		} catch (ApiException e) {
			return e.getCode();
		}
		// Read on the worker thread, after login has stored the account.
		activity.loginUser = AppPaths.loadProduct(activity);
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		// Shown for every outcome, 0 included.
		NetInfoToaster.showNetInfo(activity, result);
		if (result == 0) {
			// Set on the UI thread, only on success; a failed login keeps the previous user.
			PaperReader.currentUser = activity.loginUser;
			PaperReader.account = activity.loginUser;
			activity.finish();
		}
	}
}
