/*
 * Supplies rows for the favorites list, inflating a new row for each call and filling it from the
 * ArticleContent at that position. In edit mode a row shows a checkbox and clicking the row
 * toggles it; otherwise it shows an open icon and clicking opens the article. Checkbox state is
 * read from and written to the activity's checkedItems array. The delete listener reads that same
 * array, which makes it the shared selection state.
 */
package com.bridefen.android.vcpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.pad.test.R;

import java.text.SimpleDateFormat;
import java.util.List;

class FaviateNewsAdapter extends BaseAdapter {
    /**
     * Raw list of ArticleContent, replaced through setItems after deletions.
     */
    List items;
    final FaviateListActivity activity;

    public FaviateNewsAdapter(FaviateListActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the position itself rather than the article; the listeners read articles from items
     * directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        // Only positions inside the list get a row; any other position yields null.
        if (items == null || position <= items.size() - 1) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View v = inflater.inflate(R.layout.vc_reader_news_faviateitem, null);

            CheckBox faviateNewsItemChkBox = (CheckBox) v
                    .findViewById(R.id.faviateNewsItemChkBox);
            ImageView faviateNewsItemOpenImg = (ImageView) v
                    .findViewById(R.id.faviateNewsItemOpenImg);
            // The stored state is applied before the change listener is attached, so restoring it
            // does not write back into checkedItems. Positions beyond the array's length keep the
            // layout's default.
            if (activity.checkedItems != null && position < activity.checkedItems.length) {
                faviateNewsItemChkBox.setChecked(activity.checkedItems[position]);
            }

            if (activity.editMode != true) {
                faviateNewsItemChkBox.setVisibility(View.GONE);
                faviateNewsItemOpenImg.setVisibility(View.VISIBLE);
            } else {
                faviateNewsItemChkBox.setVisibility(View.VISIBLE);
                faviateNewsItemOpenImg.setVisibility(View.GONE);
            }
            faviateNewsItemChkBox.setOnCheckedChangeListener(new NewsItemCheckedListener(this, position));
            TextView title = (TextView) v.findViewById(R.id.faviateNewsItemTitle);
            title.setText(((ArticleContent) items.get(position)).getName());
            title.getPaint().setFakeBoldText(true);

            TextView desc = (TextView) v.findViewById(R.id.faviateNewsItemDesc);
            desc.setText(((ArticleContent) items.get(position)).getDescription());

            TextView publishTime = (TextView) v.findViewById(R.id.faviateNewsItemPubishedTime);
            // A null time shows an empty string. Otherwise it is formatted as year-month-day and
            // 24-hour hour:minute:second, with a new formatter per row.
            if (((ArticleContent) items.get(position)).getTime() == null) {
                publishTime.setText("");
            } else {
                publishTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(((ArticleContent) items
                        .get(position)).getTime()));
            }

            // The row click depends on the mode captured when the row was built, which is why mode
            // changes must trigger notifyDataSetChanged.
            if (activity.editMode != true) {
                v.setOnClickListener(new NewsItemClickListener(this, position));
            } else {
               v.setOnClickListener(new NewsItemRowClickListener(this, position, faviateNewsItemChkBox));
            }
            return v;
        } else {
            return null;
        }
    }

}
