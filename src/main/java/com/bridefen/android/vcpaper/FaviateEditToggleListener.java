/*
 * Toggles the favorites list between browsing and edit mode. Entering edit mode sets the finish
 * label, sets editMode and shows the delete control bar; leaving edit mode reverses all three.
 * notifyDataSetChanged makes the adapter rebuild rows, with checkboxes in edit mode and open icons
 * otherwise.
 */
package com.bridefen.android.vcpaper;

import android.view.View;
import android.widget.LinearLayout;

import com.bridefen.android.pad.test.R;

class FaviateEditToggleListener implements View.OnClickListener {
    final FaviateListActivity activity;

    FaviateEditToggleListener(FaviateListActivity activity) {
        this.activity = activity;

    }

    public void onClick(View v) {
        // The current mode is read from the button label, so the label and editMode must stay in
        // step. Any label other than the edit string is treated as leaving edit mode.
        if (activity.editButton.getText().equals(activity.getString(R.string.vc_reader_news_edit))) {
            activity.editButton.setText(activity.getString(R.string.vc_reader_news_finish));
            activity.editMode = true;
            LinearLayout deleteFaviateNewsCtrLayout = (LinearLayout) activity
                    .findViewById(R.id.deleteFaviateNewsCtrLayout);
            deleteFaviateNewsCtrLayout.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.editButton.setText(activity.getString(R.string.vc_reader_news_edit));
            LinearLayout deleteFaviateNewsCtrLayout = (LinearLayout) activity
                    .findViewById(R.id.deleteFaviateNewsCtrLayout);
            deleteFaviateNewsCtrLayout.setVisibility(View.GONE);
            activity.editMode = false;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
