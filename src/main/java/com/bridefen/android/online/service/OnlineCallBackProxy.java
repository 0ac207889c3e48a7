package com.bridefen.android.online.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bridefen.android.online.models.Turn;

/**
 * Sending side of OnlineCallBack for a client in another process: each call becomes a transaction
 * on the client's binder, written in the order OnlineCallBackStub reads it.
 */
class OnlineCallBackProxy implements OnlineCallBack {

	/**
	 * Must equal the descriptor that OnlineCallBackStub enforces, or the client rejects each call.
	 */
	private static final String DESCRIPTOR = "com.bridefen.android.online.service.AIDL_OnlineCallBack";

	private IBinder remote;

	OnlineCallBackProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public void onStart() throws RemoteException {
		// These callbacks carry no arguments, so only the token is written.
		call(OnlineCallBackStub.TRANSACTION_onStart, Parcel.obtain());
	}

	@Override
	public void onPause() throws RemoteException {
		call(OnlineCallBackStub.TRANSACTION_onPause, Parcel.obtain());
	}

	@Override
	public void onResume() throws RemoteException {
		call(OnlineCallBackStub.TRANSACTION_onResume, Parcel.obtain());
	}

	@Override
	public void onFinish() throws RemoteException {
		call(OnlineCallBackStub.TRANSACTION_onFinish, Parcel.obtain());
	}

	@Override
	public void onProgress(int total, int index) throws RemoteException {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(DESCRIPTOR);
		_data.writeInt(total);
		_data.writeInt(index);
		// send recycles _data, so the parcel must not be touched after this call.
		send(OnlineCallBackStub.TRANSACTION_onProgress, _data);
	}

	@Override
	public void onTurn(Turn turn) throws RemoteException {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(DESCRIPTOR);
		// A presence flag comes before the Turn, as the stub expects.
		if (turn != null) {
			_data.writeInt(1);
			turn.writeToParcel(_data, 0);
		} else {
			_data.writeInt(0);
		}
		send(OnlineCallBackStub.TRANSACTION_onTurn, _data);
	}

	@Override
	public void onError(int taskIndex, String message) throws RemoteException {
		Parcel _data = Parcel.obtain();
		_data.writeInterfaceToken(DESCRIPTOR);
		_data.writeInt(taskIndex);
		_data.writeString(message);
		send(OnlineCallBackStub.TRANSACTION_onError, _data);
	}

	/**
	 * Writes the token last, so it suits only calls with no arguments.
	 */
	private void call(int code, Parcel _data) throws RemoteException {
		_data.writeInterfaceToken(DESCRIPTOR);
		send(code, _data);
	}

	/**
	 * Sends the written parcel and rethrows any exception the client reported.
	 */
	private void send(int code, Parcel _data) throws RemoteException {
		Parcel _reply = Parcel.obtain();
		try {
			// Flags 0 makes the call synchronous: the service thread waits until the client
			// returns.
			remote.transact(code, _data, _reply, 0);
			// Rethrows an exception the client reported for this call.
			_reply.readException();
		} finally {
			_reply.recycle();
			// The caller obtained _data; it is recycled here whether or not transact throws.
			_data.recycle();
		}
	}
}
