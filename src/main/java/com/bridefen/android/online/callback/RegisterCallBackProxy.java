/*
 * Stands in for a RegisterCallBack that lives behind another process's binder: each call writes
 * the interface token and arguments into a parcel, transacts with the stub's code and reads the
 * result back, recycling both parcels whatever happens.
 */
package com.bridefen.android.online.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of RegisterCallBack for a callback in another process.
 */
class RegisterCallBackProxy implements RegisterCallBack {

	private IBinder remote;

	RegisterCallBackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public String getErrorMessage(int code) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(RegisterCallBackStub.DESCRIPTOR);
			_data.writeInt(code);
			remote.transact(RegisterCallBackStub.TRANSACTION_getErrorMessage, _data, _reply, 0);
			// Rethrows an exception the stub side recorded before the result is read, since the
			// reply holds the no-exception marker first.
			_reply.readException();
			return _reply.readString();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	@Override
	public int getCount() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken(RegisterCallBackStub.DESCRIPTOR);
			remote.transact(RegisterCallBackStub.TRANSACTION_getCount, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
