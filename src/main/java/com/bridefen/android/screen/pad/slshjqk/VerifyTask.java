/*
 * Checks the product license off the UI thread, then, back on the UI thread, either shows the open
 * ad or reports the error code and opens the home screen. verify reduces the checks to one integer
 * code, where 200 means success, and onResult acts on that code.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.os.AsyncTask;

import com.bridefen.android.AppPaths;
import com.bridefen.android.models.Product;
import com.bridefen.android.pad.api.LicenseChecker;
import com.bridefen.android.pad.api.LicenseResult;
import com.bridefen.android.pad.screen.ErrorHandler;

class VerifyTask extends AsyncTask<Object, Void, Object> {

	final IndependentPadActivity activity;

	VerifyTask(IndependentPadActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return verify((Product[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onResult((Integer) result);
	}

	protected Integer verify(Product... product) {
		LicenseChecker checker = LicenseChecker.getInstance();
		// Only the first product is checked; the activity passes a one-element array.
		int result = checker.check(activity, product[0]);
		switch (result) {
		// For these codes the stored product is cleared and the check repeated with null, so a 403
		// followed by a 200 still counts as success.
		case 401:
		case 403:
		case 405:
		case 410:
		case 411:
		case 412:
			// retry once without the stored product
			AppPaths.clearProduct(activity);
			result = checker.check(activity, null);
			break;
		}
		// A 200 from either check must also pass LicenseResult, and its code replaces the 200.
		if (result == 200) {
			LicenseResult licenseResult = LicenseResult.getInstance();
			result = licenseResult.check(activity);
		}
		return result;
	}

	protected void onResult(Integer result) {
		if (result == 200) {
			activity.showAd();
		} else {
			ErrorHandler.showError(activity, result);
			activity.launchHome(1);
			activity.finish();
		}
	}

}
