/*
 * Service-side base for OnlineServiceApi. A subclass supplies the operations, and onTransact
 * decodes each incoming Parcel by transaction code, calls the matching method and writes the
 * result back. asInterface gives clients either a local object or an OnlineServiceProxy, so both
 * paths share one interface type. The argument reads here mirror the writes in OnlineServiceProxy,
 * one method at a time.
 */
package com.bridefen.android.online.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bridefen.android.online.callback.RegisterCallBackStub;
import com.bridefen.android.online.models.Task;
import com.bridefen.android.online.models.Turn;

import java.util.List;

public abstract class OnlineServiceStub extends Binder implements OnlineServiceApi
{
	private static final String DESCRIPTOR = "com.bridefen.android.online.service.AIDL_OnlineService";

	/**
	 * Twelve consecutive codes starting at FIRST_CALL_TRANSACTION. OnlineServiceProxy sends these
	 * same constants, so both sides stay in step as long as each number stays unique.
	 */
	static final int TRANSACTION_register = (IBinder.FIRST_CALL_TRANSACTION + 0);

	static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 1);

	static final int TRANSACTION_addTurn = (IBinder.FIRST_CALL_TRANSACTION + 2);

	static final int TRANSACTION_updateTurn = (IBinder.FIRST_CALL_TRANSACTION + 3);

	static final int TRANSACTION_queryInfo = (IBinder.FIRST_CALL_TRANSACTION + 4);

	static final int TRANSACTION_getTaskInfo = (IBinder.FIRST_CALL_TRANSACTION + 5);

	static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 6);

	static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 7);

	static final int TRANSACTION_addTasks = (IBinder.FIRST_CALL_TRANSACTION + 8);

	static final int TRANSACTION_resume = (IBinder.FIRST_CALL_TRANSACTION + 9);

	static final int TRANSACTION_cancel = (IBinder.FIRST_CALL_TRANSACTION + 10);

	static final int TRANSACTION_getCount = (IBinder.FIRST_CALL_TRANSACTION + 11);

	public OnlineServiceStub()
	{
		// Registers this object under the descriptor, so queryLocalInterface in the same process
		// returns it directly.
		this.attachInterface(this, DESCRIPTOR);
	}

	public static OnlineServiceApi asInterface(IBinder o)
	{
		if (o == null)
			return null;
		IInterface iface = o.queryLocalInterface(DESCRIPTOR);
		// A same-process binder returns the stub and avoids Parcel copies; a remote binder is
		// wrapped in a proxy.
		if (iface != null && iface instanceof OnlineServiceApi)
			return (OnlineServiceApi) iface;
		else
			return new OnlineServiceProxy(o);
	}

	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException
	{
		switch (code)
		{
		// Answers the system's descriptor query without an interface check.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_register:
			// enforceInterface throws SecurityException when the token the caller wrote differs
			// from the descriptor.
			data.enforceInterface(DESCRIPTOR);
			// The callback arrives as a raw binder and is turned back into a RegisterCallBack,
			// which may be a proxy to the caller's process.
			this.register(RegisterCallBackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		case TRANSACTION_start:
			data.enforceInterface(DESCRIPTOR);
			IBinder binder = data.readStrongBinder();
			// A null binder yields a null callback, because asInterface returns null for null.
			OnlineCallBack callback = OnlineCallBackStub.asInterface(binder);
			String token = data.readString();
			int turnIndex = data.readInt();
			int taskIndex = data.readInt();
			this.start(callback, token, turnIndex, taskIndex);
			reply.writeNoException();
			return true;

		case TRANSACTION_addTurn:
			data.enforceInterface(DESCRIPTOR);
			Turn turn = null;
			// Flag 0 from the proxy means null; otherwise Turn.CREATOR reads the Turn's fields
			// that follow.
			if (data.readInt() != 0)
			{
				turn = (Turn) Turn.CREATOR.createFromParcel(data);
			} else
			{
				turn = null;
			}
			this.addTurn(turn);
			reply.writeNoException();
			return true;

		case TRANSACTION_updateTurn:
			data.enforceInterface(DESCRIPTOR);
			Turn turn2 = null;
			if (data.readInt() != 0)
			{
				turn2 = (Turn) Turn.CREATOR.createFromParcel(data);
			} else
			{
				turn2 = null;
			}
			this.updateTurn(turn2);
			reply.writeNoException();
			return true;

		case TRANSACTION_queryInfo:
			data.enforceInterface(DESCRIPTOR);
			int tempIndex = data.readInt();
			String queryKey = data.readString();
			String queryValue = this.queryInfo(tempIndex, queryKey);
			// The no-exception marker goes first and the value after it, the order in which the
			// proxy reads them.
			reply.writeNoException();
			reply.writeString(queryValue);
			return true;

		case TRANSACTION_getTaskInfo:
			data.enforceInterface(DESCRIPTOR);
			int queryIndex = data.readInt();
			String queryResult = this.getTaskInfo(queryIndex);
			reply.writeNoException();
			reply.writeString(queryResult);
			return true;

		case TRANSACTION_getStatus:
			data.enforceInterface(DESCRIPTOR);
			String status = this.getStatus();
			reply.writeNoException();
			reply.writeString(status);
			return true;

		case TRANSACTION_pause:
			data.enforceInterface(DESCRIPTOR);
			int index = data.readInt();
			this.pause(index);
			reply.writeNoException();
			return true;

		case TRANSACTION_addTasks:
			data.enforceInterface(DESCRIPTOR);
			// Rebuilds the list with Task.CREATOR; a null list written by the proxy comes back as
			// null.
			List taskList = data.createTypedArrayList(Task.CREATOR);
			this.addTasks(taskList);
			reply.writeNoException();
			return true;

		case TRANSACTION_resume:
			data.enforceInterface(DESCRIPTOR);
			int resumeIndex = data.readInt();
			this.resume(resumeIndex);
			reply.writeNoException();
			return true;

		case TRANSACTION_cancel:
			data.enforceInterface(DESCRIPTOR);
			int resumeIndex2 = data.readInt();
			this.cancel(resumeIndex2);
			reply.writeNoException();
			return true;

		case TRANSACTION_getCount:
			data.enforceInterface(DESCRIPTOR);
			int countResult = this.getCount();
			reply.writeNoException();
			reply.writeInt(countResult);
			return true;

		}
		return super.onTransact(code, data, reply, flags);
	}

}
