package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.AppPaths;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;

/**
 * Logs out on the server, then forgets the current user and the stored account, so the next start
 * logs in anonymously; a success closes the screen.
 */
class LogoutTask extends AsyncTask<String, Void, Integer> {
	final UserLogoutActivity activity;

	LogoutTask(UserLogoutActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Integer doInBackground(String... params) {
		try {
			ApiClient.getInstance(activity).logout();
		} catch (NetworkException e) {
			return 1;
		} catch (ServerException e) {
			return 2;
		} catch (ApiException e) {
			return e.getCode();
		}
		// Cleared only after the server logout succeeds; a failure keeps the stored account.
		AppPaths.clearProduct(activity);
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		NetInfoToaster.showNetInfo(activity, result);
		if (result == 0) {
			// Cleared together on the UI thread, only after success.
			PaperReader.currentUser = null;
			PaperReader.account = null;
			PaperReader.userInfo = null;
			activity.finish();
		}
	}
}
