package com.ad.listener;

/**
 * Stands in for the banner SDK's callback interface: told when the banner shows and closes.
 */
public interface AdCallback {

	void onAdShow();

	void onAdClose();
}
