/*
 * Callback object registered with the online service. It answers error codes with ErrorHandler
 * messages and reports the count held by the LicenseChecker singleton.
 */
package com.bridefen.android.pad.screen.home;

import com.bridefen.android.online.callback.RegisterCallBackStub;
import com.bridefen.android.pad.api.LicenseChecker;
import com.bridefen.android.pad.screen.ErrorHandler;

class ServiceCallback extends RegisterCallBackStub {
	final DownloadServiceConnection owner;

	ServiceCallback(DownloadServiceConnection owner) {
		this.owner = owner;
	}

	@Override
	public String getErrorMessage(int code) {
		return ErrorHandler.getErrorMessage(code);
	}

	@Override
	public int getCount() {
		return LicenseChecker.getInstance().getCount();
	}
}
