/*
 * Client-side OnlineServiceApi that turns each call into a Binder transaction on the remote
 * object. Each method obtains a data Parcel and a reply Parcel and writes the interface token and
 * the arguments. It sends them with the matching transaction code from OnlineServiceStub, then
 * reads any exception and result from the reply. The write order in each method must mirror the
 * read order in OnlineServiceStub.onTransact, since Parcels carry no field names.
 */
package com.bridefen.android.online.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bridefen.android.online.callback.RegisterCallBack;
import com.bridefen.android.online.models.Turn;

import java.util.List;

class OnlineServiceProxy implements OnlineServiceApi
{

	/**
	 * Binder of the service object, possibly in another process; every call goes through it.
	 */
	private IBinder remote;

	OnlineServiceProxy(IBinder remote)
	{
		this.remote = remote;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	public String getInterfaceDescriptor()
	{
		// Same string the stub holds as its descriptor. Each method writes it as the interface
		// token so the receiving side can check it.
		return "com.bridefen.android.online.service.AIDL_OnlineService";
	}

	@Override
	public void register(RegisterCallBack callback) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			// Only the callback's binder crosses, and the receiver rebuilds an interface from it
			// with RegisterCallBackStub.asInterface. A null callback is sent as a null binder.
			_data.writeStrongBinder((callback != null ? callback.asBinder()
					: null));
			// Flags 0 make the call wait for the reply, so readException can run right after it.
			remote.transact(OnlineServiceStub.TRANSACTION_register, _data,
					_reply, 0);
			// Rethrows on this side an exception the service wrote into the reply.
			_reply.readException();
		} finally
		{
			// Both Parcels go back to the pool in finally, whether transact or readException
			// threw.
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void start(OnlineCallBack callback, String token, int turnIndex,
			int taskIndex) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			_data.writeStrongBinder((callback != null ? callback.asBinder()
					: null));
			// Token, then turnIndex, then taskIndex, the order the stub reads them back. Swapping
			// the two ints would reach start with the wrong values and raise no error.
			_data.writeString(token);
			_data.writeInt(turnIndex);
			_data.writeInt(taskIndex);

			remote.transact(OnlineServiceStub.TRANSACTION_start, _data, _reply,
					0);
			_reply.readException();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}

	}

	@Override
	public void addTurn(Turn turn) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			// Writes 1 followed by the Turn's fields, or only 0 for null. The stub reads this int
			// first to decide whether to build a Turn.
			if ((turn != null))
			{
				_data.writeInt(1);
				turn.writeToParcel(_data, 0);
			} else
			{
				_data.writeInt(0);
			}
			remote.transact(OnlineServiceStub.TRANSACTION_addTurn, _data,
					_reply, 0);
			_reply.readException();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public String queryInfo(int index, String key) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			_data.writeInt(index);
			_data.writeString(key);
			remote.transact(OnlineServiceStub.TRANSACTION_queryInfo, _data,
					_reply, 0);
			_reply.readException();
			// The result is read only after readException, matching the stub, which writes the
			// no-exception marker before the string.
			return _reply.readString();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public String getTaskInfo(int index) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			_data.writeInt(index);
			remote.transact(OnlineServiceStub.TRANSACTION_getTaskInfo, _data,
					_reply, 0);
			_reply.readException();
			return _reply.readString();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public String getStatus() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			remote.transact(OnlineServiceStub.TRANSACTION_getStatus, _data,
					_reply, 0);
			_reply.readException();
			return _reply.readString();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public void pause(int index) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			_data.writeInt(index);
			remote.transact(OnlineServiceStub.TRANSACTION_pause, _data, _reply,
					0);
			_reply.readException();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}

	}

	@Override
	public void addTasks(List taskList) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			// writeTypedList writes the count and then each element. The stub reads the elements
			// back as Task with Task.CREATOR, and a null list arrives as null.
			_data.writeTypedList(taskList);
			remote.transact(OnlineServiceStub.TRANSACTION_addTasks, _data,
					_reply, 0);
			_reply.readException();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}

	}

	@Override
	public void resume(int index) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			_data.writeInt(index);
			remote.transact(OnlineServiceStub.TRANSACTION_resume, _data, _reply,
					0);
			_reply.readException();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}

	}

	@Override
	public void cancel(int index) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			_data.writeInt(index);
			remote.transact(OnlineServiceStub.TRANSACTION_cancel, _data, _reply,
					0);
			_reply.readException();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}

	}

	@Override
	public int getCount() throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");

			remote.transact(OnlineServiceStub.TRANSACTION_getCount, _data,
					_reply, 0);
			_reply.readException();
			// The count comes back as one int after the exception marker.
			return _reply.readInt();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}

	}

	@Override
	public void updateTurn(Turn turn) throws RemoteException
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try
		{
			_data.writeInterfaceToken("com.bridefen.android.online.service.AIDL_OnlineService");
			// Uses the same null-flag encoding as addTurn.
			if ((turn != null))
			{
				_data.writeInt(1);
				turn.writeToParcel(_data, 0);
			} else
			{
				_data.writeInt(0);
			}
			remote.transact(OnlineServiceStub.TRANSACTION_updateTurn, _data,
					_reply, 0);
			_reply.readException();
		} finally
		{
			_reply.recycle();
			_data.recycle();
		}
	}

}
