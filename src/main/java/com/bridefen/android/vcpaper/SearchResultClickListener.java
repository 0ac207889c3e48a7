/*
 * Opens NewsContentActivity for one search result. It reads the item at its stored position from
 * the adapter's current list and passes the article's name and the article itself as intent
 * extras.
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.pad.test.R;

import java.io.Serializable;

class SearchResultClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	private final int position;
	
	SearchResultClickListener(SearchResultAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View arg0) {
		System.out.println("newsContent" + adapter.getItems().get(position));
		Intent intentNews = new Intent(adapter.activity,
				NewsContentActivity.class);
		intentNews.putExtra("titleName", ((ArticleContent)adapter.getItems().get(position)).getName());
		// The article travels as a Serializable extra, so the list item must be serializable or
		// the cast throws.
		intentNews.putExtra("newsContent", (Serializable)adapter.getItems().get(position));
		adapter.activity.startActivity(intentNews);
		// Plays the push_left_in animation for the new screen; 0 means the current one has no exit
		// animation.
		adapter.activity.overridePendingTransition(R.anim.push_left_in, 0);
	}
}
