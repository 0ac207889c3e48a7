/*
 * Client side of a Binder interface for ad requests and show/click records. Each call packs its
 * arguments into a Parcel after the interface token and sends it to the remote binder under a
 * transaction code from AdServiceStub. It then reads back an int result, or only the exception
 * status. AdServiceStub.asInterface hands out this class when the binder lives in another process,
 * and the write order in every method must match the read order in AdServiceStub.onTransact.
 */
package com.bridefen.android.ad;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class AdServiceProxy implements AdService {

	private IBinder remote;

	AdServiceProxy(IBinder proxy) {
		remote = proxy;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	/**
	 * Must equal AdServiceStub's DESCRIPTOR, because the stub's enforceInterface checks this token
	 * before it reads any argument.
	 */
	public String getInterfaceDescriptor() {
		return "com.bridefen.android.ad.IAdService";
	}

	@Override
	public int requestAd(String adId, String appId, String catalog, long dayOfMonth, long dayOfWeek, String timeSlot, String clientInfo) throws RemoteException {
		int result = 0;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(getInterfaceDescriptor());
			data.writeString(adId);
			data.writeString(appId);
			data.writeString(catalog);
			data.writeLong(dayOfMonth);
			data.writeLong(dayOfWeek);
			data.writeString(timeSlot);
			data.writeString(clientInfo);
			// Flags 0 makes a blocking call, so the calling thread waits until the service
			// replies.
			remote.transact(AdServiceStub.TRANSACTION_requestAd, data, reply, 0);
			// Rethrows any exception the service reported before the int is read; if transact or
			// this call throws, the finally block still recycles both parcels and no result is
			// returned.
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}
	@Override
	public int requestAdWithIndex(String adId, String appId, String catalog, long dayOfMonth, long dayOfWeek, int index, String timeSlot, String clientInfo) throws RemoteException {
		int result = 0;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(getInterfaceDescriptor());
			data.writeString(adId);
			data.writeString(appId);
			data.writeString(catalog);
			data.writeLong(dayOfMonth);
			data.writeLong(dayOfWeek);
			data.writeInt(index);
			data.writeString(timeSlot);
			data.writeString(clientInfo);
			remote.transact(AdServiceStub.TRANSACTION_requestAdWithIndex, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int prepareAd(String adId, boolean reFetch) throws RemoteException {
		int result = 0;
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(getInterfaceDescriptor());
			data.writeString(adId);
			// A boolean travels as an int, 1 or 0, and the stub turns any non-zero value back into
			// true.
			data.writeInt(reFetch ? 1 : 0);
			remote.transact(AdServiceStub.TRANSACTION_prepareAd, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public void recordShow(String channel, String type, String position, long start, long duration, String bookId, String pageId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(getInterfaceDescriptor());
			data.writeString(channel);
			data.writeString(type);
			data.writeString(position);
			data.writeLong(start);
			data.writeLong(duration);
			data.writeString(bookId);
			data.writeString(pageId);
			remote.transact(AdServiceStub.TRANSACTION_recordShow, data, reply, 0);
			// No result comes back, but the reply is still read so that a remote failure surfaces
			// here.
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void recordClick(String channel, String type, String position, long start, long duration, int clicks, String bookId, String pageId) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(getInterfaceDescriptor());
			data.writeString(channel);
			data.writeString(type);
			data.writeString(position);
			data.writeLong(start);
			data.writeLong(duration);
			// clicks sits between duration and bookId, which is the one difference from
			// recordShow's layout.
			data.writeInt(clicks);
			data.writeString(bookId);
			data.writeString(pageId);
			remote.transact(AdServiceStub.TRANSACTION_recordClick, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

}
