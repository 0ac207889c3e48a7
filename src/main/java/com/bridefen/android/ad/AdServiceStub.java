/*
 * Service side of the same Binder interface. A concrete subclass implements the AdService methods,
 * and onTransact unpacks each incoming Parcel, calls the matching method and writes its status
 * back. asInterface returns the local object when caller and service share a process, and
 * otherwise wraps the binder in an AdServiceProxy.
 */
package com.bridefen.android.ad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdServiceStub extends Binder implements AdService {

	private static final String DESCRIPTOR = "com.bridefen.android.ad.IAdService";
	/**
	 * Codes run from FIRST_CALL_TRANSACTION upward, one per method; the proxy sends these same
	 * constants, so renumbering only one side sends calls to the wrong method.
	 */
	static final int TRANSACTION_requestAd = Binder.FIRST_CALL_TRANSACTION;
	static final int TRANSACTION_requestAdWithIndex = Binder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_prepareAd = Binder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_recordShow = Binder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_recordClick = Binder.FIRST_CALL_TRANSACTION + 4;

	public AdServiceStub() {
		// Registers this object under DESCRIPTOR so that queryLocalInterface finds it in the same
		// process.
		attachInterface(this, DESCRIPTOR);
	}

	public static AdService asInterface(IBinder asInter) {
		if (null == asInter) {
			return null;
		}
		// A non-null match means the binder is local and calls skip parceling; otherwise every
		// call goes through a proxy.
		IInterface local = asInter.queryLocalInterface(DESCRIPTOR);
		if(local != null && local instanceof AdService) {
			return (AdService)local;
		}
		return new AdServiceProxy(asInter);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean result = false;
		switch (code) {
		case TRANSACTION_requestAd:
			data.enforceInterface(DESCRIPTOR);
			// Java evaluates arguments left to right, so the reads follow the proxy's write order:
			// three strings, two longs, then two strings.
			int responseStatus =  requestAd(
					data.readString(),
					data.readString(),
					data.readString(),
					data.readLong(),
					data.readLong(),
					data.readString(),
					data.readString());
			reply.writeNoException();
			reply.writeInt(responseStatus);
			result = true;
			break;
		case TRANSACTION_requestAdWithIndex:
			data.enforceInterface(DESCRIPTOR);
			int responseStatusIndex =  requestAdWithIndex(
					data.readString(),
					data.readString(),
					data.readString(),
					data.readLong(),
					data.readLong(),
					data.readInt(),
					data.readString(),
					data.readString());
			reply.writeNoException();
			reply.writeInt(responseStatusIndex);
			result = true;
			break;
		case TRANSACTION_prepareAd:
			data.enforceInterface(DESCRIPTOR);
			int responseStatusPrepare =prepareAd(
					data.readString(),
					data.readInt()!=0);
			reply.writeNoException();
			reply.writeInt(responseStatusPrepare);
			result = true;
			break;
		case TRANSACTION_recordShow:
			data.enforceInterface(DESCRIPTOR);
			recordShow(data.readString(), data.readString(), data.readString(), data.readLong(), data.readLong(), data.readString(), data.readString());
			reply.writeNoException();
			result = true;
			break;
		case TRANSACTION_recordClick:
			data.enforceInterface(DESCRIPTOR);
			recordClick(data.readString(), data.readString(), data.readString(), data.readLong(), data.readLong(), data.readInt(), data.readString(), data.readString());
			reply.writeNoException();
			result = true;
			break;
		// Answers the framework's descriptor query; any code not handled here falls through to
		// Binder's own handling.
		case INTERFACE_TRANSACTION:
			reply.writeString(DESCRIPTOR);
			result = true;
			break;
		default:
			result = super.onTransact(code, data, reply, flags);
		}
		return result;
	}

}
