/*
 * Receives RegisterCallBack calls from other processes: onTransact checks the interface token,
 * unpacks the arguments, calls the subclass's method and writes a no-exception marker then the
 * result, mirroring what RegisterCallBackProxy writes and reads. asInterface picks between the
 * local object and a proxy.
 */
package com.bridefen.android.online.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side of RegisterCallBack; turns incoming binder transactions into method calls on this
 * object.
 */
public abstract class RegisterCallBackStub extends Binder implements RegisterCallBack {
	static final String DESCRIPTOR = "com.bridefen.android.online.callback.AIDL_RegisterCallBack";

	static final int TRANSACTION_getErrorMessage = (IBinder.FIRST_CALL_TRANSACTION + 0);

	static final int TRANSACTION_getCount = (IBinder.FIRST_CALL_TRANSACTION + 1);

	public RegisterCallBackStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	/**
	 * Returns the object itself when the binder lives in this process, so calls skip parceling;
	 * otherwise wraps it in a proxy. Null in gives null out.
	 */
	public static RegisterCallBack asInterface(IBinder o) {
		if (o == null)
			return null;
		IInterface iface = o.queryLocalInterface(DESCRIPTOR);
		if (iface != null && iface instanceof RegisterCallBack)
			return (RegisterCallBack) iface;
		return new RegisterCallBackProxy(o);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			return true;
		case TRANSACTION_getErrorMessage:
			// Rejects a parcel whose token is not DESCRIPTOR before any argument is read.
			data.enforceInterface(DESCRIPTOR);
			String message = this.getErrorMessage(data.readInt());
			reply.writeNoException();
			reply.writeString(message);
			return true;
		case TRANSACTION_getCount:
			data.enforceInterface(DESCRIPTOR);
			int count = this.getCount();
			reply.writeNoException();
			reply.writeInt(count);
			return true;
		}
		return super.onTransact(code, data, reply, flags);
	}
}
