/*
 * Receiving side of OnlineCallBack over Binder. A subclass implements the callbacks, and
 * onTransact unpacks each incoming Parcel and calls the matching method. asInterface lets a caller
 * hold a single OnlineCallBack type whether the binder lives in its own process or another one.
 */
package com.bridefen.android.online.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bridefen.android.online.models.Turn;

public abstract class OnlineCallBackStub extends Binder implements OnlineCallBack
{
	/**
	 * Must equal the token the sending side writes, or enforceInterface rejects the call.
	 */
	private static final String DESCRIPTOR = "com.bridefen.android.online.service.AIDL_OnlineCallBack";

	/**
	 * Codes are offsets from FIRST_CALL_TRANSACTION. The sender must use the same number for each
	 * method, so changing one here breaks calls from an existing sender.
	 */
	static final int TRANSACTION_onStart = (IBinder.FIRST_CALL_TRANSACTION + 0);

	static final int TRANSACTION_onPause = (IBinder.FIRST_CALL_TRANSACTION + 1);

	static final int TRANSACTION_onResume = (IBinder.FIRST_CALL_TRANSACTION + 2);

	static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 3);

	static final int TRANSACTION_onTurn = (IBinder.FIRST_CALL_TRANSACTION + 4);

	static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 5);

	static final int TRANSACTION_onFinish = (IBinder.FIRST_CALL_TRANSACTION + 6);

	public OnlineCallBackStub()
	{
		this.attachInterface(this, DESCRIPTOR);
	}

	public static OnlineCallBack asInterface(IBinder o)
	{
		if (o == null)
			return null;
		// A local binder returns the object itself, so calls skip marshalling; otherwise a proxy
		// wraps the remote binder.
		IInterface iface = o.queryLocalInterface(DESCRIPTOR);
		if (iface != null && iface instanceof OnlineCallBack)
			return (OnlineCallBack) iface;
		else
			return new OnlineCallBackProxy(o);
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
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_onStart:
			data.enforceInterface(DESCRIPTOR);
			this.onStart();
			reply.writeNoException();
			return true;
		case TRANSACTION_onPause:
			data.enforceInterface(DESCRIPTOR);
			this.onPause();
			reply.writeNoException();
			return true;
		case TRANSACTION_onResume:
			data.enforceInterface(DESCRIPTOR);
			this.onResume();
			reply.writeNoException();
			return true;
		case TRANSACTION_onProgress:
			data.enforceInterface(DESCRIPTOR);
			// Reads must follow the sender's write order: total first, then the index.
			int total = data.readInt();
			int pos = data.readInt();
			this.onProgress(total, pos);
			reply.writeNoException();
			return true;
		case TRANSACTION_onTurn:
			data.enforceInterface(DESCRIPTOR);
			Turn turn = null;
			// A leading int says whether a Turn follows; 0 delivers null to onTurn.
			if (data.readInt() != 0)
			{
				turn = (Turn) Turn.CREATOR.createFromParcel(data);
			} else
			{
				turn = null;
			}
			this.onTurn(turn);
			reply.writeNoException();
			return true;
		case TRANSACTION_onError:
			data.enforceInterface(DESCRIPTOR);
			int taskIndex = data.readInt();
			String message = data.readString();
			this.onError(taskIndex, message);
			reply.writeNoException();
			return true;
		case TRANSACTION_onFinish:
			data.enforceInterface(DESCRIPTOR);
			this.onFinish();
			reply.writeNoException();
			return true;
		}
		// Unknown codes fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

}
