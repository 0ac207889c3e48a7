/*
 * Shows both the banner view and the store fragment's ad container once the ad is ready, undoing
 * the hidden state that setupAd leaves them in.
 */
package com.bridefen.android.pad.screen.home;

import android.util.Log;
import android.view.View;

import com.ad.banner.BannerView;

class AdReadyRunnable implements Runnable {
	final AdCallbackListener parent;
	private final BannerView adView;

	AdReadyRunnable(AdCallbackListener parent, BannerView adView) {
		this.parent = parent;
		this.adView = adView;
	}

	@Override
	public void run() {
		adView.setVisibility(View.VISIBLE);
		parent.fragment.adContainer.setVisibility(View.VISIBLE);
		Log.d(StoreFragment.TAG, "AD OnReady...");
	}
}
