package com.bridefen.android.pad.screen.home;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.alipay.AlipayHelper;
import com.bridefen.android.cup.UnionPayChecker;
import com.bridefen.android.models.Item;
import com.bridefen.android.pad.screen.MyApplication;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity activity;

    PurchaseItemClickListener(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        activity.orderItem = (Item) activity.orders.get(i);
        if (activity.orderItem.getPayType().equals("iab")) {
            activity.orderMethod = activity.orderItem.getProductId();
            activity.iabHelper.queryInventoryAsync(true, activity.purchaseListener);
        } else if (activity.orderItem.getPayType().equals("vcpay")) {
            (new VcPayTask(activity)).execute(new Item[]{
                activity.orderItem
            });
        } else if (activity.orderItem.getPayType().equals("cup")) {
            if ((new UnionPayChecker(activity)).check()) {
                (new UnionPayTask(activity)).execute(new Item[]{
                    activity.orderItem
                });
            }
        } else if (activity.orderItem.getPayType().equals("ali")) {
            (new AlipayHelper(activity, activity.book, activity.content)).pay(MyApplication.user.getId(),
                activity.orderItem.getName(), activity.orderItem.getPeriodType(),
                activity.orderItem.getPrice());
        }
    }
}
