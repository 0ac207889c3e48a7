/*
 * Attaches click listeners to the buttons in the view of a SlidingMenu. The listeners are built
 * with this helper. MenuToggleListener, FavoriteOpenListener and ShareOpenListener read its menu
 * or context fields, which only bind sets, so bind must run before those listeners get a click.
 * bind takes the view from menu.b() and looks up six buttons and one image view by id.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.slidingmenu.lib.SlidingMenu;
import com.bridefen.android.pad.test.R;

public class SlidingMenuHelper {
    /**
     * Listeners are built once per helper and reused by every bind call.
     */
    private View.OnClickListener contentListener = new MenuToggleListener(
            this);
    private View.OnClickListener favouriteListener = new FavoriteOpenListener(
            this);
    private View.OnClickListener shareListener = new ShareOpenListener(this);
    private View.OnClickListener accountListener = new LoginToggleListener(this);

    private View.OnClickListener searchListener = new SearchClickListener(this);
    private View.OnClickListener refreshListener = new ReloadClickListener(this);
    private View.OnClickListener clearCacheListener = new ShareClickListener(this);

    SlidingMenu menu;
    Context context;

    public void bind(SlidingMenu menu, Context context) {
        this.context = context;
        this.menu = menu;

        // findViewById returns null for an id missing from this view, which would make the
        // matching setOnClickListener call below throw.
        View sview = menu.b();
        Button content = (Button) sview.findViewById(R.id.content);
        Button favourite = (Button) sview.findViewById(R.id.favourite);
        Button share = (Button) sview.findViewById(R.id.share_config);
        Button search = (Button) sview.findViewById(R.id.search);
        Button account = (Button) sview.findViewById(R.id.account);
        Button clearCache = (Button) sview.findViewById(R.id.clear_cache);
        ImageView refresh = (ImageView) sview.findViewById(R.id.refresh);

        content.setOnClickListener(contentListener);
        favourite.setOnClickListener(favouriteListener);
        share.setOnClickListener(shareListener);

        search.setOnClickListener(searchListener);
        account.setOnClickListener(accountListener);
        clearCache.setOnClickListener(clearCacheListener);
        refresh.setOnClickListener(refreshListener);
    }
}
