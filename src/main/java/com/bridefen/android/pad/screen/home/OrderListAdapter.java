package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.Item;

/**
 * Reads activity.orders directly on every call, so changes to that list need notifyDataSetChanged.
 */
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

    /**
     * Every row reports id 0.
     */
    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            // Inflates only when there is no recycled view to reuse.
            view = inflater.inflate(2130903071, null);
        }
        TextView textview = (TextView) view.findViewById(2131165310);
        TextView textview1 = (TextView) view.findViewById(2131165311);
        textview.setText(activity.describeOrder((Item) activity.orders.get(i)));
        if (((Item) activity.orders.get(i)).getType().equals("onetime")) {
            // 8 is View.GONE. A "onetime" item shows no validity line.
            textview1.setVisibility(8);
        } else {
            textview1.setText(activity.getValidityText((Item) activity.orders.get(i)));
        }
        return view;
    }

    final OrderActivity activity;
    private LayoutInflater inflater;
}
