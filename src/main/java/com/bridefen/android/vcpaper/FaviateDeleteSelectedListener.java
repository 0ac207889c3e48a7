/*
 * Deletes every favorite whose entry in the activity's checkedItems is true. For each one it
 * removes a file in the app data directory named "." plus the article id, then drops the favorite
 * from FavoriteStore. Afterwards it rebuilds checkedItems sized to the remaining favorites, or
 * sets it to null when none remain, and hands the new list to the adapter.
 */
package com.bridefen.android.vcpaper;

import android.view.View;

import com.bridefen.android.models.ArticleContent;

import java.io.File;

class FaviateDeleteSelectedListener implements View.OnClickListener {
    final FaviateListActivity activity;

    FaviateDeleteSelectedListener(FaviateListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.checkedItems != null && activity.checkedItems.length >= 1 && activity.adapter != null) {
            // Walks from the last index down. If removal shrinks the list getFavorites returns,
            // each removal only shifts entries already visited. For checked [true, false, true],
            // index 2 is removed first, then index 0.
            int i = activity.checkedItems.length - 1;
            while (i >= 0) {
                if (activity.checkedItems[i] == true) {
                    com.bridefen.android.util.FileUtils.deleteFile(new File(com.bridefen.android.AppPaths.getDataDir(activity) + "/." + ((ArticleContent) FavoriteStore.getFavorites().get(i)).getId()));
                    FavoriteStore.removeFavorite(activity, ((ArticleContent) FavoriteStore.getFavorites().get(i)).getId());
                }
                i--;
            }
            if (FavoriteStore.getFavorites() != null && FavoriteStore.getFavorites().size() > 0) {
                // A fresh array for the shorter list. Every entry starts unchecked, so no stale
                // selection survives the deletion.
                activity.checkedItems = new boolean[FavoriteStore.getFavorites().size()];
                for (int j = 0; j < FavoriteStore.getFavorites().size(); j++) {
                    activity.checkedItems[j] = false;
                }
            } else {
                activity.checkedItems = null;
            }
            activity.adapter.setItems(FavoriteStore.getFavorites());
            activity.adapter.notifyDataSetChanged();
        }
    }
}
