/*
 * Keeps the local news cache in the database opened by DatabaseHelper: channels with their
 * articles, one channel's article list, and favourites ordered by when each was saved. Each load,
 * save and favourite method gets a writable database from the helper and closes it before
 * returning. saveChannels replaces the channel and article tables together inside one transaction,
 * while saveContents replaces only one channel's articles, one statement at a time. Article times
 * are stored as epoch milliseconds and turned back into Date objects on load.
 */
package com.bridefen.android.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.models.Channel;
import com.bridefen.android.models.ChannelList;
import com.bridefen.android.models.NewsList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsDbAccess {

	private static final int dbVersion = 2;
	
	private static final String dbName = "vcreadnews.db";

	private DatabaseHelper helper = null;

	private NewsDbAccess() {

	}

	public NewsDbAccess(Context context) {
		// Passes the application context, which lives as long as the process, rather than the
		// caller's own context.
		helper = new DatabaseHelper(this, context.getApplicationContext());
	}

	/**
	 * Closes the helper's open database; a later method call opens it again through
	 * getWritableDatabase.
	 */
	public void close() {
		helper.close();
	}

	/**
	 * Builds the whole channel list and runs one extra article query per channel, so five channels
	 * take six queries. An empty channel table gives an empty list with a total of 0.
	 */
	public ChannelList loadChannels() {
		SQLiteDatabase db = helper.getWritableDatabase();
		ChannelList channels = new ChannelList();
		channels.setChannels(new ArrayList<Channel>());
		Cursor allChannelCursor = db.rawQuery("select * from T_NEWS_CHANNEL ",
				new String[] {});
		while (allChannelCursor.moveToNext()) {
			Channel c = new Channel();
			c.setCode(allChannelCursor.getString(allChannelCursor
					.getColumnIndex("CODE")));
			c.setName(allChannelCursor.getString(allChannelCursor
					.getColumnIndex("NAME")));
			c.setCover(allChannelCursor.getString(allChannelCursor
					.getColumnIndex("COVER")));
			// The FEE column feeds the channel's key, and saveChannels writes getKey back into
			// FEE, so the two stay paired.
			c.setKey(allChannelCursor.getInt(allChannelCursor
					.getColumnIndex("FEE")));
			c.setParent(allChannelCursor.getString(allChannelCursor
					.getColumnIndex("PARENT_CODE")));
			c.setType(allChannelCursor.getString(allChannelCursor
					.getColumnIndex("TYPE")));
			c.setUrl(allChannelCursor.getString(allChannelCursor
					.getColumnIndex("URL")));
			NewsList itemList = new NewsList();
			itemList.items = new ArrayList<ArticleContent>();
			Cursor itemCursor = db.rawQuery(
					"select * from T_NEWS_CONTENT where CHANNEL_CODE= ? ",
					new String[] { c.getCode() });
			while (itemCursor.moveToNext()) {
				ArticleContent item = new ArticleContent();
				item.setId(itemCursor.getInt(itemCursor.getColumnIndex("ID")));
				item.setName(itemCursor.getString(itemCursor
						.getColumnIndex("NAME")));
				item.setAuthor(itemCursor.getString(itemCursor
						.getColumnIndex("AUTHOR")));
				item.setDescription(itemCursor.getString(itemCursor
						.getColumnIndex("DESCRIPTION")));
				Date date = new Date();
				// TIME holds milliseconds since the epoch, as the save methods wrote them; for
				// example, 86400000 loads as one day after the epoch.
				date.setTime((itemCursor.getLong(itemCursor
						.getColumnIndex("TIME"))));
				item.setTime(date);
				item.setChannels(itemCursor.getString(itemCursor
						.getColumnIndex("CHANNELCODES")));
				item.setUrl(itemCursor.getString(itemCursor
						.getColumnIndex("URL")));
				item.setPictureUrl(itemCursor.getString(itemCursor
						.getColumnIndex("PICTURE_URL")));
				item.setShortName(itemCursor.getString(itemCursor
						.getColumnIndex("SHORTNAME")));
				itemList.getItems().add(item);
			}
			itemCursor.close();
			c.setSku(itemList);

			channels.getChannels().add(c);
			// count is the number of article rows read for this channel; three rows give 3.
			itemList.count = itemList.items.size();
		}
		channels.setTotal(channels.getChannels().size());
		allChannelCursor.close();
		db.close();
		return channels;
	}

	/**
	 * Replaces one channel's cached articles. The delete runs first in every case, so a null or
	 * empty list just clears that channel. Each row is filed under channelCode, whatever channels
	 * the article itself lists.
	 */
	public boolean saveContents(NewsList contents, String channelCode) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from T_NEWS_CONTENT where CHANNEL_CODE = ? ",
				new Object[] { channelCode });
		if (contents != null && contents.getItems().size() > 0) {
			for (int i = 0; i < contents.getItems().size(); i++) {
				// ID is the table's primary key, so an article whose id is already cached under
				// another channel makes this insert throw.
				db.execSQL(
						"insert into T_NEWS_CONTENT(ID,CHANNEL_CODE,NAME,AUTHOR,DESCRIPTION,TIME,CHANNELCODES,URL,PICTURE_URL,SHORTNAME) values(?,?,?,?,?,?,?,?,?,?)",
						new Object[] { contents.getItems().get(i).getId(),
								channelCode, contents.getItems().get(i).getName(),
								contents.getItems().get(i).getAuthor(),
								contents.getItems().get(i).getDescription(),
								contents.getItems().get(i).getTime().getTime(),
								contents.getItems().get(i).getChannels(),
								contents.getItems().get(i).getUrl(),
								contents.getItems().get(i).getPictureUrl(),
								contents.getItems().get(i).getShortName()});
			}
		}
		db.close();
		// Returns true whenever execution reaches this point; database errors arrive as exceptions
		// instead.
		return true;
	}

	/**
	 * Replaces the whole cache: both tables are cleared, then each channel is inserted, followed
	 * by its articles under that channel's code. A null list or a total below 1 writes nothing,
	 * and the old cache stays. If any statement throws, endTransaction runs without the success
	 * mark and rolls back every change.
	 */
	public boolean saveChannels(ChannelList channelResult) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
		// The check reads getTotal, not the list size, so a list that has channels but a total of
		// 0 is not stored.
		if (channelResult != null && channelResult.getTotal() >= 1) {
			db.execSQL("delete from T_NEWS_CHANNEL");
			db.execSQL("delete from T_NEWS_CONTENT");
			for (int i = 0; i < channelResult.getChannels().size(); i++) {
				db.execSQL(
						"insert into T_NEWS_CHANNEL(CODE,NAME,TYPE,PARENT_CODE,FEE,COVER,URL) values(?,?,?,?,?,?,?)",
						new Object[] {
								channelResult.getChannels().get(i).getCode(),
								channelResult.getChannels().get(i).getName(),
								channelResult.getChannels().get(i).getType(),
								channelResult.getChannels().get(i).getParent(),
								channelResult.getChannels().get(i).getKey(),
								channelResult.getChannels().get(i).getCover(),
								channelResult.getChannels().get(i).getUrl(), });
				NewsList items = channelResult.getChannels().get(i).getSku();
				if (items != null && items.getItems().size() > 0) {
					for (int j = 0; j < items.getItems().size(); j++) {
						db.execSQL(
								"insert into T_NEWS_CONTENT(ID,CHANNEL_CODE,NAME,AUTHOR,DESCRIPTION,TIME,CHANNELCODES,URL,PICTURE_URL,SHORTNAME) values(?,?,?,?,?,?,?,?,?,?)",
								new Object[] {
										items.getItems().get(j).getId(),
										channelResult.getChannels().get(i).getCode(),
										items.getItems().get(j).getName(),
										items.getItems().get(j).getAuthor(),
										items.getItems().get(j).getDescription(),
										items.getItems().get(j).getTime().getTime(),
										items.getItems().get(j).getChannels(),
										items.getItems().get(j).getUrl(),
										items.getItems().get(j).getPictureUrl(),
										items.getItems().get(j).getShortName()});
					}
				}
			}
		}
		db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
		return true;
	}

	/**
	 * Loads favourites newest first. SHORTNAME is not read here, because the favourites table has
	 * no such column.
	 */
	public List loadFavorites() {
		SQLiteDatabase db = helper.getWritableDatabase();
		List result = new ArrayList();
		Cursor itemCursor = db.rawQuery(
				"select * from T_NEWS_FAVIATE order by FAVIATE_TIME desc",
				new String[] {});
		while (itemCursor.moveToNext()) {
			ArticleContent item = new ArticleContent();
			item.setId(itemCursor.getInt(itemCursor.getColumnIndex("ID")));
			item.setName(itemCursor.getString(itemCursor.getColumnIndex("NAME")));
			item.setAuthor(itemCursor.getString(itemCursor
					.getColumnIndex("AUTHOR")));
			item.setDescription(itemCursor.getString(itemCursor
					.getColumnIndex("DESCRIPTION")));
			Date date = new Date();
			date.setTime((itemCursor.getLong(itemCursor
					.getColumnIndex("TIME"))));
			item.setTime(date);
			item.setChannels(itemCursor.getString(itemCursor
					.getColumnIndex("CHANNELCODES")));
			item.setUrl(itemCursor.getString(itemCursor.getColumnIndex("URL")));
			item.setPictureUrl(itemCursor.getString(itemCursor
					.getColumnIndex("PICTURE_URL")));
			result.add(item);
		}
		itemCursor.close();
		db.close();
		return result;
	}

	/**
	 * Adds an article to favourites at most once. If a row with the same id already exists, it
	 * returns false without writing. Otherwise it inserts the row with the current time as
	 * FAVIATE_TIME and returns true.
	 */
	public boolean addFavorite(ArticleContent item, String channelCode) {
		boolean isAdded = false;
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor itemCursor = db.rawQuery(
				"select * from T_NEWS_FAVIATE where id = ?",
				new String[] { item.getId() + "" });
		if ((itemCursor.moveToNext())) {
			itemCursor.close();
			db.close();
		} else {
			itemCursor.close();
			db.execSQL(
					"insert into T_NEWS_FAVIATE(ID,CHANNEL_CODE,NAME,AUTHOR,DESCRIPTION,TIME,CHANNELCODES,URL,PICTURE_URL,FAVIATE_TIME) values(?,?,?,?,?,?,?,?,?,?)",
					new Object[] { item.getId(), channelCode,
							item.getName(), item.getAuthor(),
							item.getDescription(), item.getTime().getTime(),
							item.getChannels(), item.getUrl(),
							item.getPictureUrl(), new Date().getTime() });
			db.close();
			isAdded = true;
		}
		return isAdded;
	}

	/**
	 * Deletes the favourite with this id; an id with no stored row changes nothing.
	 */
	public void removeFavorite(int id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.execSQL("delete from T_NEWS_FAVIATE where id = ?",
				new Object[] { id });
		db.close();
	}

}
