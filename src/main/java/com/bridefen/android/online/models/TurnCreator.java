/*
 * Parcelable creator for Turn: it rebuilds a Turn through its Parcel constructor and makes typed
 * arrays for Parcel reads.
 */
package com.bridefen.android.online.models;

import android.os.Parcel;
import android.os.Parcelable;

class TurnCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createTurn(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newTurnArray(size);
	}

	public Turn[] newTurnArray(int size) {
		return new Turn[size];
	}

	public Turn createTurn(Parcel source) {
		return new Turn(source);
	}

}
