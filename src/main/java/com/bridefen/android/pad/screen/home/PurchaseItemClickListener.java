/*
 * Starts payment for the order row the user taps, and chooses the path by the item's method
 * string. "iab" stores the item id as orderMethod and queries the inventory, which continues in
 * purchaseListener. "vcpay" runs VcPayTask. "cup" runs UnionPayTask, but only when
 * UnionPayInstaller.ensurePlugin returns true. "ali" pays through AlipayHelper with the user id,
 * the content name, and the item's type and fee. Any other method only updates orderItem.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.alipay.AlipayHelper;
import com.bridefen.android.models.Item;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.unionpay.UnionPayInstaller;

class PurchaseItemClickListener implements AdapterView.OnItemClickListener {
    final OrderActivity activity;

    PurchaseItemClickListener(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        // The chosen row's item is stored on the activity before the method is examined.
        activity.orderItem = (Item) activity.orders.get(i);
        if (activity.orderItem.getMethod().equals("iab")) {
            activity.orderMethod = activity.orderItem.getId();
            activity.iabHelper.queryInventoryAsync(true, activity.purchaseListener);
        } else if (activity.orderItem.getMethod().equals("vcpay")) {
            (new VcPayTask(activity)).execute(new Item[]{
                activity.orderItem
            });
        } else if (activity.orderItem.getMethod().equals("cup")) {
            // If ensurePlugin returns false, no payment task starts from this tap.
            if ((new UnionPayInstaller(activity)).ensurePlugin()) {
                (new UnionPayTask(activity)).execute(new Item[]{
                    activity.orderItem
                });
            }
        } else if (activity.orderItem.getMethod().equals("ali")) {
            (new AlipayHelper(activity, activity.book, activity.content)).pay(MyApplication.user.getId(),
                activity.content.getName(), activity.orderItem.getType(),
                activity.orderItem.getFee());
        }
    }
}
