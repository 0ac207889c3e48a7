/*
 * Click listener that forwards each click to h() on the SlidingMenu held by its SlidingMenuHelper.
 */
package com.bridefen.android.vcpaper.layout;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    final SlidingMenuHelper owner;

    MenuToggleListener(SlidingMenuHelper owner1) {
        owner = owner1;
    }

    @Override
    public void onClick(View v) {
        owner.menu.h();
    }
}
