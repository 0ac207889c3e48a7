package com.bridefen.android.online.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A package to read online, as OnlineServiceApi.addTasks takes it: content id, package id and the
 * folder the package is kept in.
 */
public class Task implements Parcelable {

	/**
	 * Android looks up this static field by name to rebuild a Task from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new TaskCreator();

	private int contentId;

	private int pkgId;

	private String baseDir;

	public Task(int contentId, int pkgId, String baseDir) {
		this.contentId = contentId;
		this.pkgId = pkgId;
		this.baseDir = baseDir;
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public Task(Parcel source) {
		this.contentId = source.readInt();
		this.pkgId = source.readInt();
		this.baseDir = source.readString();
	}

	public int getContentId() {
		return contentId;
	}

	public int getPkgId() {
		return pkgId;
	}

	public String getBaseDir() {
		return baseDir;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order contentId, pkgId, baseDir must match Task(Parcel). A change here needs the
		// same change there.
		dest.writeInt(this.contentId);
		dest.writeInt(this.pkgId);
		dest.writeString(this.baseDir);
	}
}
