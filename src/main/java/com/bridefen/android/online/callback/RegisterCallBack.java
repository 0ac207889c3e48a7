package com.bridefen.android.online.callback;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the store app registers with the online service: the text for an error code, and a count
 * (the licence allowance).
 */
public interface RegisterCallBack extends IInterface {

	public String getErrorMessage(int code) throws RemoteException;

	/**
	 * OnlineDownloader reports 0 when no RegisterCallBack is registered.
	 */
	public int getCount() throws RemoteException;
}
