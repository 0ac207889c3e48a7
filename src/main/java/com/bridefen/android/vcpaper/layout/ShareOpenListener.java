/*
 * Click handler that starts ShareSettingActivity from its SlidingMenuHelper's context and plays
 * the push_left_in enter animation; that context must be an Activity, set by bind before any
 * click.
 */
package com.bridefen.android.vcpaper.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.vcpaper.ShareSettingActivity;

class ShareOpenListener implements View.OnClickListener { 
    final SlidingMenuHelper owner;

    ShareOpenListener(SlidingMenuHelper owner1) {
        owner = owner1;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, ShareSettingActivity.class);
        owner.context.startActivity(intent);

        ((Activity) owner.context).overridePendingTransition(R.anim.push_left_in, 0);
    }
}
