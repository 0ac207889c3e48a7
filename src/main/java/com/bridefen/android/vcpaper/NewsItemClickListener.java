/*
 * Opens NewsContentActivity for the favorite at the stored position, then plays a slide-in
 * animation. It passes the article name under "titleName" and the ArticleContent itself under
 * "newsContent".
 */
package com.bridefen.android.vcpaper;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.pad.test.R;

import java.io.Serializable;

class NewsItemClickListener implements View.OnClickListener {
    private final int position;
    final FaviateNewsAdapter adapter;

    NewsItemClickListener(FaviateNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        System.out.println("newsContent" + adapter.items.get(position));
        Intent intent = new Intent(adapter.activity, NewsContentActivity.class);

        intent.putExtra("titleName", ((ArticleContent) adapter.items.get(position)).getName());
        // The cast requires the item to implement Serializable; otherwise a ClassCastException is
        // thrown before the activity starts.
        intent.putExtra("newsContent", (Serializable) adapter.items.get(position));
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.push_left_in, 0);
    }
}
