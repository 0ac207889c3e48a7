/*
 * Routes every retry request from the open-ad layout to the activity's showErrorDialog.
 */
package com.bridefen.android.screen.pad.slshjqk;

class ReloadCallback implements RetryCallback {

	final IndependentPadActivity activity;

	ReloadCallback(IndependentPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void retry() {
		activity.showErrorDialog();
	}

}
