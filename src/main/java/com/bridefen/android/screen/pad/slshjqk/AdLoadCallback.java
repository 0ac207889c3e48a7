package com.bridefen.android.screen.pad.slshjqk;

import android.util.Log;

import com.bridefen.android.advertise.AdListener;

import java.util.Timer;

class AdLoadCallback implements AdListener {

	final OpenAdLayout layout;

	AdLoadCallback(OpenAdLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAdReady() {
		// The timer is armed only when a listener is set.
		if (layout.listener != null) {
			Log.d("OpenLayoutAD", "open ad success ... ");
			layout.timerTask = new HideAdTask(layout);
			layout.timer = new Timer();
			layout.timer.schedule(layout.timerTask, OpenAdLayout.TIMEOUT_MS);
		}
	}

	@Override
	public void onAdFailed() {
		Log.d("OpenLayoutAD", "open ad failed ... ");
		// A failed load skips the ad, as missing files do.
		if (layout.listener != null) {
			layout.listener.retry();
		}
	}

	@Override
	public void onAdEmpty() {
		// Missing ad files skip the ad at once.
		if (layout.listener != null) {
			Log.d("OpenLayoutAD", "open ad files null ... ");
			layout.listener.retry();
		}
	}

}
