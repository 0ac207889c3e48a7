package com.bridefen.android.vcpaper;

import android.content.Context;

import com.bridefen.android.db.NewsDbAccess;
import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.models.Channel;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.view.PaperListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State the paper screens share: the favourites kept in the news database, the saved channel
 * list, the view caches of the paper pages and the captions of the channel bar.
 */
public class FavoriteStore {
	/**
	 * The list from NewsDbAccess; replaced on each load.
	 */
	private static List favorites;
	private static HashMap contentViewCache = new HashMap();
	private static Map<String, PaperListView> listViews = new HashMap<String, PaperListView>();
	private static Context appContext;
	/**
	 * The same object last saved as channel_list; updateChannel writes it again.
	 */
	private static Serializable channelList;

	/** Reads the favourites, newest first, from the news database. */
	public static void load(Context context) {
		favorites = new NewsDbAccess(context).loadFavorites();
	}

	/** The favourites as last loaded; null before the first load. */
	public static List getFavorites() {
		return favorites;
	}

	/** Adds the article under its own channels; an article already there is kept as it is. */
	public static void add(Context context, ArticleContent article) {
		new NewsDbAccess(context).addFavorite(article, article.getChannels());
		// Reloads so getFavorites reflects the database.
		load(context);
	}

	public static void removeFavorite(Context context, int id) {
		new NewsDbAccess(context).removeFavorite(id);
		load(context);
	}

	/** Writes value to the file key in the app's files folder; a failure is only logged. */
	public static void save(Context context, String key, Serializable value) {
		if (key.equals("channel_list")) {
			// Application context kept so updateChannel can save after the caller is gone.
			appContext = context.getApplicationContext();
			channelList = value;
		}
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)));
			out.writeObject(value);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Saves the channel list again after one of its channels, changed in place, got new news. */
	public static void updateChannel(Channel channel) {
		// Does nothing until channel_list has been saved once; the channel argument is not used,
		// only the list that holds it.
		if (appContext != null) {
			save(appContext, "channel_list", channelList);
		}
	}

	/** Title to (page number to NewsContentViews). */
	public static HashMap getContentViewCache() {
		return contentViewCache;
	}

	/** Channel id to its PaperListView. */
	public static Map<String, PaperListView> getListViews() {
		return listViews;
	}

	/** How many characters of fontSize, scaled, fill a box of h by w; 0 for no font size. */
	public static int calcMaxLength(int fontSize, int h, int w, float scale) {
		int size = (int) (fontSize * scale);
		// Whole characters per row times rows: size 20 at scale 1.5 is 30 px, so h 300 and w 600
		// give 10 × 20 = 200.
		return size <= 0 ? 0 : (w / size) * (h / size);
	}

	/** The text cut to length characters, the last one an ellipsis. */
	public static String truncate(String text, int length) {
		// Length 10 keeps 9 characters plus the ellipsis; length 0 leaves the ellipsis alone.
		return text.length() <= length ? text : text.substring(0, Math.max(length - 1, 0)) + "\u2026";
	}

	/** Removes all tabs: captions and channels. */
	public static void reset(ChannelBar bar) {
		bar.removeAllViews();
		// Captions are counted again from zero.
		bar.captions = 0;
	}

	/** Adds the caption as a tab; called after reset, before the channel tabs come. */
	public static void addCaption(PaperReader reader, ChannelBar bar, Caption caption) {
		bar.addTab(caption.getText());
		// ChannelBar.setChannelList keeps this many leading tabs.
		bar.captions++;
	}
}
