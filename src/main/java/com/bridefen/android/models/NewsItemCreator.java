/*
 * Rebuilds ArticleContent objects from a Parcel for ArticleContent.CREATOR. It reads the fields in
 * the order that ArticleContent.writeToParcel writes them.
 */
package com.bridefen.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

class NewsItemCreator implements Parcelable.Creator {
	public Object createFromParcel(Parcel d) {
		return createNewsItem(d);
	}

	public Object[] newArray(int size) {
		return newNewsItemArray(size);
	}

	/**
	 * Reads id, name, author, description, time as epoch milliseconds, channels, url and
	 * shortName. The picture url is not read, so it stays null. Changing this order without
	 * changing writeToParcel shifts every later field.
	 */
	public ArticleContent createNewsItem(Parcel d) {
		ArticleContent item = new ArticleContent();
		item.id = d.readInt();
		item.name = d.readString();
		item.author = d.readString();
		item.description = d.readString();
		Date time = new Date();
		time.setTime(d.readLong());
		item.time = time;
		item.channels = d.readString();
		item.url = d.readString();
		item.shortName = d.readString();

		return item;
	}

	public ArticleContent[] newNewsItemArray(int size) {

		return null;
	}

}
