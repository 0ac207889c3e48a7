/*
 * Receives banner ad callbacks and hands each one to a runnable posted with zero delay on a
 * Handler tied to the Looper of the calling thread.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Handler;

import com.ad.banner.BannerView;
import com.ad.listener.AdListener;

class AdCallbackListener implements AdListener {
	final StoreFragment fragment;
	private final BannerView adView;

	AdCallbackListener(StoreFragment fragment, BannerView adView) {
		this.fragment = fragment;
		this.adView = adView;
	}

	@Override
	public void onAdReady() {
		// The visibility change runs in a later pass of the message queue, not inside the ad
		// callback itself.
		new Handler().postDelayed(new AdReadyRunnable(this, adView), 0);

	}

	@Override
	public void onAdCancel() {
		new Handler().postDelayed(new AdCancelRunnable(this, adView), 0);
	}
}
