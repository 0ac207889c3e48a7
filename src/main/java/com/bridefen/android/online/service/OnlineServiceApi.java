/*
 * Binder interface a client uses to drive the service. It can register a callback, start with a
 * token and turn and task indices, add or update turns, add tasks, and query info and status. It
 * can also pause, resume or cancel by index and read the count. Every call may throw
 * RemoteException.
 */
package com.bridefen.android.online.service;

import android.os.IInterface;
import android.os.RemoteException;

import com.bridefen.android.online.callback.RegisterCallBack;
import com.bridefen.android.online.models.Turn;

import java.util.List;

public interface OnlineServiceApi extends IInterface
{

	public void register(RegisterCallBack callback) throws RemoteException;

	public void start(OnlineCallBack callback, String token, int turnIndex,
			int taskIndex) throws RemoteException;

	public void addTurn(Turn turn) throws RemoteException;

	public void updateTurn(Turn turn) throws RemoteException;

	public String queryInfo(int index, String key) throws RemoteException;

	public String getTaskInfo(int index) throws RemoteException;

	public String getStatus() throws RemoteException;

	public void pause(int index) throws RemoteException;

	public void addTasks(List taskList) throws RemoteException;

	public void resume(int index) throws RemoteException;

	public void cancel(int index) throws RemoteException;

	public int getCount() throws RemoteException;
}
