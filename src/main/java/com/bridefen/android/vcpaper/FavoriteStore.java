package com.bridefen.android.vcpaper;

import android.content.Context;

import com.bridefen.android.db.NewsDbAccess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State the paper screens share: the favourites read from the news database, and the view caches
 * of the paper pages.
 */
public class FavoriteStore {
	private static List favorites;
	private static HashMap contentViewCache = new HashMap();
	private static Map listViews = new HashMap();

	/** The favourites as last loaded, newest first; null before the first load. */
	public static List getFavorites() {
		return favorites;
	}

	static void loadFavorites(Context context) {
		favorites = new NewsDbAccess(context).loadFavorites();
	}

	public static void removeFavorite(Context context, int id) {
		new NewsDbAccess(context).removeFavorite(id);
		loadFavorites(context);
	}

	/** Writes value to the file key in the app's files folder; a failure is only logged. */
	public static void save(Context context, String key, Serializable value) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)));
			out.writeObject(value);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Title to (page number to NewsContentViews). */
	public static HashMap getContentViewCache() {
		return contentViewCache;
	}

	/** Channel id to its PaperListView. */
	public static Map getListViews() {
		return listViews;
	}
}
