/*
 * Opens the SQLite file that holds channels, their cached articles and favourites. On first open
 * it creates the three tables, and when it opens a version-1 file it adds the SHORTNAME column.
 */
package com.bridefen.android.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

class DatabaseHelper extends SQLiteOpenHelper {
	final NewsDbAccess owner;

	DatabaseHelper( NewsDbAccess parent, Context context) {
		// Version 2 has to match the check in onUpgrade; any other version pair reaches onUpgrade
		// and leaves the existing tables unchanged.
		super(context, "vcreadnews.db", null, 2);
		owner = parent;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("create table IF NOT EXISTS T_NEWS_CHANNEL(CODE PRIMARY KEY,NAME,TYPE,PARENT_CODE,FEE,COVER,URL)");
		db.execSQL("create table IF NOT EXISTS T_NEWS_CONTENT(ID PRIMARY KEY, CHANNEL_CODE, NAME, AUTHOR, DESCRIPTION, TIME, CHANNELCODES,URL, PICTURE_URL,SHORTNAME)");
		db.execSQL("create table IF NOT EXISTS T_NEWS_FAVIATE(ID LONG PRIMARY KEY , CHANNEL_CODE, NAME, AUTHOR, DESCRIPTION, TIME, CHANNELCODES,URL, PICTURE_URL,FAVIATE_TIME)");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
		if(oldVersion == 1 && newVersion == 2){				
			Log.d("DBAccess", "db update from verion 1 to 2");
			db.execSQL("alter table T_NEWS_CONTENT add column SHORTNAME");
		}
	}
}
