package com.ad.listener;

/**
 * Stands in for the banner SDK's listener interface: told when the banner's creative is ready
 * and when the banner closes (or has no ad).
 */
public interface AdListener {

	void onAdReady();

	void onAdCancel();
}
