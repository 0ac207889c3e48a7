/*
 * Opens the article behind a tapped pager item by matching the item against the ShareInfo records
 * in the layout's history. Each record whose title equals the entry's title, ignoring case, sets
 * the URL. A record whose summary also equals the entry's first video string ends the search;
 * otherwise the last title match wins. A found URL is opened by the PaperReader context at
 * position + 1.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.content.ArticleInfo;
import com.bridefen.android.vcpaper.content.ShareInfo;

import java.util.List;

class PaperItemClickListener implements View.OnClickListener {
    private final Context context;
    private final LayoutData layout;
    private final ArticleInfo entry;
    private final int position;
    
    final PaperPager owner;

    PaperItemClickListener(PaperPager pager, Context context, LayoutData layout, ArticleInfo entry, int pos) {
        owner=pager;
        this.context = context;
        this.layout = layout;
        this.entry = entry;
        this.position = pos;
    }

    @Override
    public void onClick(View v) {
        String url = null;
        PaperReader reader = (PaperReader) context;
        for (final ShareInfo activity : (List<ShareInfo>) layout.getHistory()) {
            if (activity.getTitle().equalsIgnoreCase(entry.getTitle())) {
                if (activity.getSummary() != null
                        && activity.getSummary().equalsIgnoreCase(
                                (String) entry.getVideos().get(0))) {
                    url = activity.getUrl();
                    break;
                }
                url = activity.getUrl();
            }
        }
        if (url != null) {
            reader.openArticle(url, position + 1);
        }
    }

}
