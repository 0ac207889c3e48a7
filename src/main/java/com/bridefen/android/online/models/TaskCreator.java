/*
 * Parcelable creator for Task: it rebuilds a Task through its Parcel constructor and makes typed
 * arrays for Parcel reads.
 */
package com.bridefen.android.online.models;

import android.os.Parcel;
import android.os.Parcelable;

class TaskCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createTask(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newTaskArray(size);
	}

	public Task[] newTaskArray(int size) {
		return new Task[size];
	}

	public Task createTask(Parcel source) {
		return new Task(source);
	}

}
