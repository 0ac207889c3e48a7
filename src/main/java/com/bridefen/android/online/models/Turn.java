/*
 * Describes where reading is and which way it moves: content and package ids, a page index, a
 * subpage index, an XML name, and right/down direction flags. It travels both as Serializable and
 * as Parcelable, writing and reading its fields in one fixed order.
 */
package com.bridefen.android.online.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

public class Turn implements Parcelable, Serializable {

	private static final long serialVersionUID = 9126927296469639263L;

	private static final String TAG = "Turn";

	public static final Parcelable.Creator CREATOR = new TurnCreator();
	
	private int contentId;

	private int pkgId;

	private int pageId;

	private int subPageId;

	private String xmlName;

	/**
	 * One-element arrays let the flags go through Parcel's boolean-array calls.
	 */
	private boolean[] right = new boolean[1];

	private boolean[] down = new boolean[1];

	/**
	 * Defaults are ids -1, first page and subpage, moving right and down.
	 */
	public Turn() {
		this.contentId = -1;
		this.pkgId = -1;
		this.pageId = 0;
		this.subPageId = 0;
		this.right[0] = true;
		this.down[0] = true;
	}

	public Turn(Parcel source) {
		this.contentId = source.readInt();
		this.pkgId = source.readInt();
		this.pageId = source.readInt();
		this.subPageId = source.readInt();
		this.xmlName = source.readString();
		// readBooleanArray fills the existing one-element arrays and throws if the parcel holds a
		// different length.
		source.readBooleanArray(this.right);
		source.readBooleanArray(this.down);
	}

	public int getPkgId() {
		return pkgId;
	}

	public void setPkgId(int pkgId) {
		this.pkgId = pkgId;
	}

	public int getSubPageId() {
		return subPageId;
	}

	public void setSubPageId(int subPageId) {
		this.subPageId = subPageId;
	}

	public boolean isDown() {
		return this.down[0];
	}

	public int getContentId() {
		return contentId;
	}

	public void setContentId(int contentId) {
		this.contentId = contentId;
	}

	public int getPageId() {
		return pageId;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public String getXmlName() {
		return xmlName;
	}

	public void setXmlName(String xmlName) {
		this.xmlName = xmlName;
	}

	public void dump() {
		System.out.println("contentID:" + contentId + "\npkgID:" + pkgId
				+ "\npageID:" + pageId + "\nsubPageID:" + subPageId
				+ "\nxmlName:" + xmlName + "\nright:" + this.right[0] + "\ndown:"
				+ this.down[0]);
	}

	public void setDown(boolean down) {
		this.down[0] = down;
	}

	public boolean isRight() {
		return right[0];
	}

	public void setRight(boolean right) {
		this.right[0] = right;
	}

	/**
	 * The right and down arrays are shared with the source, so a later setRight or setDown on
	 * either object changes both; pkgId is not copied.
	 */
	public void copyFrom(Turn turn) {
		this.contentId = turn.contentId;
		this.down = turn.down;
		this.pageId = turn.pageId;
		this.right = turn.right;
		this.subPageId = turn.subPageId;
		this.xmlName = turn.xmlName;
	}

	/**
	 * 滑动
	 * 
	 * @param turn
	 */
	public void applyMotion(Turn turn) {
		if (turn != null) {
			this.right[0] = turn.right[0];
			this.down[0] = turn.down[0];
		}
		Log.d(TAG, "Motion Trail : Right." + this.right[0] + " ; Down."+ this.down[0]);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match the Parcel constructor exactly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.contentId);
		dest.writeInt(this.pkgId);
		dest.writeInt(this.pageId);
		dest.writeInt(this.subPageId);
		dest.writeString(this.xmlName);
		dest.writeBooleanArray(this.right);
		dest.writeBooleanArray(this.down);
	}
}
