/*
 * In edit mode, clicking a row flips its checkbox to the opposite of the value stored in
 * checkedItems. setChecked then fires NewsItemCheckedListener, which writes the new value back
 * into the array. Nothing happens when the array is null or too short.
 */
package com.bridefen.android.vcpaper;

import android.view.View;
import android.widget.CheckBox;

class NewsItemRowClickListener implements View.OnClickListener {
    private final int position;
    private final CheckBox checkBox;
    final FaviateNewsAdapter adapter;

    NewsItemRowClickListener(FaviateNewsAdapter adapter, int position, CheckBox checkBox) {
        this.adapter = adapter;
        this.position = position;
        this.checkBox = checkBox;
    }

    public void onClick(View view) {
        if (adapter.activity.checkedItems != null && position < adapter.activity.checkedItems.length) {
            checkBox.setChecked(!adapter.activity.checkedItems[position]);
        }
    }
}
