package com.bridefen.android.ad;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The ad engine's calls (descriptor "com.bridefen.android.ad.IAdService"), marshalled by
 * AdServiceStub and AdServiceProxy. prepareAd answers 0 when the ad group is cached and ready.
 */
public interface AdService extends IInterface {

	/**
	 * Each call may cross into another process, so any of them can fail with RemoteException.
	 */
	int requestAd(String adId, String appId, String catalog, long dayOfMonth, long dayOfWeek, String timeSlot, String clientInfo) throws RemoteException;

	int requestAdWithIndex(String adId, String appId, String catalog, long dayOfMonth, long dayOfWeek, int index, String timeSlot, String clientInfo) throws RemoteException;

	/**
	 * 0 means the ad group is cached and ready. Other results are not told apart in this
	 * interface.
	 */
	int prepareAd(String adId, boolean reFetch) throws RemoteException;

	void recordShow(String channel, String type, String position, long start, long duration, String bookId, String pageId) throws RemoteException;

	void recordClick(String channel, String type, String position, long start, long duration, int clicks, String bookId, String pageId) throws RemoteException;
}
