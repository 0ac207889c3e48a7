/*
 * List adapter over OrderActivity.orders. It reads the list on every call, so changes to that list
 * appear once the adapter is notified. Each row shows the describeOrder text, and also a validity
 * line from getValidityText unless the item's type is "onetime".
 */
package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.Item;
import com.bridefen.android.pad.R;

class OrderListAdapter extends BaseAdapter {
    public OrderListAdapter(OrderActivity orderactivity, Context context1) {
        super();
        activity = orderactivity;
        inflater = LayoutInflater.from(context1);
    }

    public int getCount() {
        return activity.orders.size();
    }

    public Object getItem(int i) {
        return activity.orders.get(i);
    }

    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        // A recycled row view is reused as is, and only a null convertView is inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.order_list_item, null);
        }
        TextView textview = (TextView) view.findViewById(R.id.order_text);
        TextView textview1 = (TextView) view.findViewById(R.id.validity_text);
        textview.setText(activity.describeOrder((Item) activity.orders.get(i)));
        // One-time items hide the validity line; every other type shows the text from
        // getValidityText.
        if (((Item) activity.orders.get(i)).getType().equals("onetime")) {
            textview1.setVisibility(View.GONE);
        } else {
            textview1.setText(activity.getValidityText((Item) activity.orders.get(i)));
        }
        return view;
    }

    final OrderActivity activity;
    private LayoutInflater inflater;
}
