/*
 * Click handler that starts FaviateListActivity from the context stored in its SlidingMenuHelper,
 * then plays the push_left_in enter animation with no exit animation.
 */
package com.bridefen.android.vcpaper.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.vcpaper.FaviateListActivity;

class FavoriteOpenListener implements View.OnClickListener {
    final SlidingMenuHelper owner;

    FavoriteOpenListener(SlidingMenuHelper owner1) {
        owner = owner1;
    }

    @Override
    public void onClick(View v) {
        // owner.context is set only in SlidingMenuHelper.bind and must be an Activity for the cast
        // below.
        Intent intent = new Intent(owner.context, FaviateListActivity.class);
        owner.context.startActivity(intent);

        ((Activity) owner.context).overridePendingTransition(R.anim.push_left_in, 0);
    }
}
