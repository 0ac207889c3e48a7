package com.bridefen.android.cache;

import android.content.Context;

import com.bridefen.android.db.NewsDbAccess;
import com.bridefen.android.models.NewsList;

/**
 * Keeps a channel's last fetched news in the local news database.
 */
public class ChannelCache {
	private final Context context;

	public ChannelCache(Context context) {
		this.context = context;
	}

	public boolean save(NewsList content, String channelId) {
		// Opens a new NewsDbAccess for each save and returns its result.
		return new NewsDbAccess(context).saveContents(content, channelId);
	}
}
