/*
 * Holds one news article's fields. NewsListHandler fills it through the setters, and
 * NewsItemCreator fills it by writing the fields directly. writeToParcel puts the fields into an
 * Android Parcel in a fixed order, and NewsItemCreator reads them back in that same order. The
 * picture url is handled apart from the other fields: it has its own accessors and is left out of
 * both the parcelled fields and the toString output.
 */
package com.bridefen.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class ArticleContent implements Serializable {
	/**
	 * These fields are package-private so that NewsItemCreator, which is in the same package, can
	 * assign them directly when it rebuilds an article from a Parcel.
	 */
	int id;
	String name;
	public void setId(int id) {
		this.id = id;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setAuthor(String author) {
		this.author = author;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setTime(Date time) {
		this.time = time;
	}


	public void setChannels(String channels) {
		this.channels = channels;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	String author;
	String description;
	Date time;
	String channels;
	String url;	
	private String pictureUrl;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}

	public Date getTime() {
		return time;
	}

	public String getChannels() {
		return channels;
	}

	public String getUrl() {
		return url;
	}


	public String getShortName() {
		return shortName;
	}

	String shortName;

	private static final long serialVersionUID = 5724879385343462697L;

	/**
	 * The Parcel reader that pairs with writeToParcel below.
	 */
	public static final Parcelable.Creator CREATOR = new NewsItemCreator();


	public int describeContents() {

		return 0;
	}

	/**
	 * Fields are written in this order: id, name, author, description, time as epoch milliseconds,
	 * channels, url, shortName. NewsItemCreator.createNewsItem must read them in exactly this
	 * order, or every later field is misaligned. time must be non-null here because getTime is
	 * called on it.
	 */
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(author);
		dest.writeString(description);
		dest.writeLong(time.getTime());
		dest.writeString(channels);
		dest.writeString(url);
		dest.writeString(shortName);

	}
	
	/**
	 * Builds "key=value;" pairs, and an unset field prints as null. For example, id 7 with nothing
	 * else set gives "id=7;name=null;description=null;...". The author field is not included, and
	 * channels is labelled channelCodes.
	 */
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("id=" + this.id).append(";");
		sb.append("name=" + this.name).append(";");
		sb.append("description=" + this.description).append(";");
		sb.append("time=" + this.time).append(";");
		sb.append("channelCodes=" + this.channels).append(";");
		sb.append("url=" + this.url).append(";");
		sb.append("shortName=" + this.shortName).append(";");

		return sb.toString();

	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

}
