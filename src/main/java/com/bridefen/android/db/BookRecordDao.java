package com.bridefen.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The shelf's book records: one row per book package id with its state (3 = read online) and
 * the user who got it.
 */
public class BookRecordDao extends SQLiteOpenHelper {

	public BookRecordDao(Context context) {
		super(context, "bookrecord.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// ID is not the rowid, so a replaced record takes a new rowid and getCurrentUser finds it.
		db.execSQL("create table T_BOOK_RECORD(ID INTEGER UNIQUE, STATUS INTEGER, USER TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Book id to state, for every record. */
	public Map<Integer, Integer> queryAll() {
		Map<Integer, Integer> records = new HashMap<Integer, Integer>();
		Cursor cursor = getReadableDatabase().rawQuery("select ID, STATUS from T_BOOK_RECORD", null);
		while (cursor.moveToNext()) {
			records.put(cursor.getInt(0), cursor.getInt(1));
		}
		cursor.close();
		close();
		return records;
	}

	/** The state of a book, or -1 when it has no record. */
	public int getBookStatus(int bookId) {
		Cursor cursor = getReadableDatabase().rawQuery("select STATUS from T_BOOK_RECORD where ID = ?",
				new String[] { String.valueOf(bookId) });
		int status = cursor.moveToFirst() ? cursor.getInt(0) : -1;
		cursor.close();
		close();
		return status;
	}

	/** The user of the latest record, or null. */
	public String getCurrentUser() {
		Cursor cursor = getReadableDatabase().rawQuery(
				"select USER from T_BOOK_RECORD order by rowid desc limit 1", null);
		String user = cursor.moveToFirst() ? cursor.getString(0) : null;
		cursor.close();
		close();
		return user;
	}

	/** Adds or replaces the record of a book; it becomes the latest. */
	public void saveRecord(int id, int status, String user) {
		getWritableDatabase().execSQL("insert or replace into T_BOOK_RECORD(ID, STATUS, USER) values (?, ?, ?)",
				new Object[] { id, status, user });
		close();
	}

	public void deleteRecord(String id) {
		getWritableDatabase().delete("T_BOOK_RECORD", "ID = ?", new String[] { id });
		close();
	}
}
