/*
 * Binder interface through which a client is told about a run: start, progress counts, per-task
 * errors, turn data, pause, resume and finish. Each call may throw RemoteException.
 */
package com.bridefen.android.online.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.bridefen.android.online.models.Turn;

public interface OnlineCallBack extends IInterface
{

	public void onStart() throws RemoteException;

	public void onProgress(int total, int index) throws RemoteException;

	public void onError(int taskIndex, String message) throws RemoteException;

	public void onTurn(Turn turn) throws RemoteException;

	public void onPause() throws RemoteException;

	public void onResume() throws RemoteException;

	public void onFinish() throws RemoteException;

}
