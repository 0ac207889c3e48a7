package com.bridefen.android.vcpaper;

import android.content.Context;

import com.bridefen.android.db.NewsDbAccess;
import com.bridefen.android.models.ArticleContent;

/**
 * Adds an article to the favourites in the news database, under the article's own channels.
 */
public class Favorites {
	public static boolean add(Context context, ArticleContent article) {
		return new NewsDbAccess(context).addFavorite(article, article.getChannels());
	}
}
