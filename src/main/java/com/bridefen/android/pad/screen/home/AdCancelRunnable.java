/*
 * Hides both the banner view and the store fragment's ad container when the ad is cancelled, then
 * logs the cancel under the store fragment's tag.
 */
package com.bridefen.android.pad.screen.home;

import android.util.Log;
import android.view.View;

import com.ad.banner.BannerView;

class AdCancelRunnable implements Runnable {
	final AdCallbackListener parent;
	private final BannerView adView;

	AdCancelRunnable(AdCallbackListener parent, BannerView adView) {
		this.parent = parent;
		this.adView = adView;
	}

	@Override
	public void run() {
		adView.setVisibility(View.GONE);
		parent.fragment.adContainer.setVisibility(View.GONE);
		Log.d(StoreFragment.TAG, "AD OnAdCancel...");
	}
}
