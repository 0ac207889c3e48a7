/*
 * Copies a row checkbox's new state into checkedItems at that row's position. The change is
 * ignored when the array is null or the position is past its end, as can happen after deletions
 * shrink it.
 */
package com.bridefen.android.vcpaper;

import android.widget.CompoundButton;

class NewsItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final int position;
    final FaviateNewsAdapter adapter;

    NewsItemCheckedListener(FaviateNewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (adapter.activity.checkedItems != null && position < adapter.activity.checkedItems.length) {
            adapter.activity.checkedItems[position] = isChecked;
        }
    }
}
