/*
 * Runs registration off the main thread. onPreExecute shows the progress bar; doInBackground
 * registers, then logs in and turns the outcome into an integer code; onPostExecute hides the bar
 * and reports the code through NetInfoToaster, and on 0 it stores the loaded user and closes the
 * screen.
 */
package com.bridefen.android.vcpaper;

import android.os.AsyncTask;
import android.view.View;

import com.bridefen.android.AppPaths;
import com.bridefen.android.api.ApiClient;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;

/**
 * Registers the validated name, email and password, then logs in with them; the new account
 * becomes the current user and a success closes the screen.
 */
class RegisterTask extends AsyncTask<String, Void, Integer> {
	final UserRegisterActivity activity;

	RegisterTask(UserRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Integer doInBackground(String... params) {
		ApiClient api = ApiClient.getInstance(activity);
		try {
			// Login runs only if register returned without throwing, and a failure in either call
			// goes through the same code mapping.
			api.register(activity.name, activity.email, activity.password);
			api.login(activity.name, activity.password);
		} catch (NetworkException e) {
			// 1 marks a network failure and 2 a server failure; any other ApiException passes its
			// own code through, and 0 means both calls succeeded.
			return 1;
		} catch (ServerException e) {
			return 2;
		} catch (ApiException e) {
			return e.getCode();
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		NetInfoToaster.showNetInfo(activity, result);
		if (result == 0) {
			// currentUser and account end up holding the same object.
			PaperReader.currentUser = AppPaths.loadProduct(activity);
			PaperReader.account = PaperReader.currentUser;
			activity.finish();
		}
	}
}
