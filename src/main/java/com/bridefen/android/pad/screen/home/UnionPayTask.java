/*
 * Requests a payment order in the background and, on success, opens an external payment activity
 * with the returned XML. requestUnionPay calls PayService.payByUnionPay with the user id, book id,
 * item type and fee, keeps the response and its first order, and maps the outcome to a code.
 * onUnionPayResult turns that code into a toast or the launch intent on the main thread. The codes
 * are 0 for success, 5 for "No Signal", -1 for any other network failure, 6 for a server error,
 * and otherwise the ApiException's own code.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.Item;
import com.bridefen.android.models.Order;
import com.bridefen.android.models.OrderList2;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.service.PayService;

class UnionPayTask extends AsyncTask {
    final OrderActivity activity;
    /**
     * Set on the background thread and read in onPostExecute for case 0; AsyncTask makes those
     * writes visible to the main thread.
     */
    OrderList2 payResult;
    Order payData;

    protected Object doInBackground(Object[] aobj) {
        return requestUnionPay((Item[]) aobj);
    }

    protected void onPostExecute(Object obj) {
        onUnionPayResult((Integer) obj);
    }

    UnionPayTask(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    protected void onPreExecute() {
    }

    protected Integer requestUnionPay(Item aitem[]) {
        PayService payService = PayService.getInstance(activity);
        // Only the first item is used; PurchaseItemClickListener passes a one-element array.
        Item item = aitem[0];
        Integer integer;
        try {
            payResult = payService.payByUnionPay(Integer.parseInt(MyApplication.user.getId()), activity.book.getId(),
                item.getType(), item.getFee().floatValue());
            payData = payResult.getOrder(0);
            integer = Integer.valueOf(0);
        } catch (NetworkException ex) {
            // The message is compared ignoring case; "No Signal" gives code 5 and any other
            // network error gives -1.
            if ("No Signal".equalsIgnoreCase(ex.getMessage())) {
                return Integer.valueOf(5);
            }
            return Integer.valueOf(-1);
        } catch (ServerException serviceException) {
            return Integer.valueOf(6);
        } catch (ApiException errorCodeException) {
            // The API's own code becomes the result and, unless it equals 0, 5, 6 or -1, is shown
            // by the default toast.
            return Integer.valueOf(errorCodeException.getCode());
        }
        return integer;
    }

    protected void onUnionPayResult(Integer integer) {
        switch (integer) {
        // Codes without a case of their own show the raw value; for example, an ApiException code
        // of 12 shows "error-code" followed by 12.
        default:
            Toast.makeText(activity, (new StringBuilder("error-code\uFF1A")).append(integer).toString(),
                Toast.LENGTH_SHORT).show();
            break;

        case -1:
            Toast.makeText(activity, (new StringBuilder("code:-1;")).append(
                activity.getString(R.string.net_info_not_available_1)).toString(), Toast.LENGTH_SHORT).show();
            break;

        case 5:
            Toast.makeText(activity,
                activity.getString(R.string.net_info_not_available_1), Toast.LENGTH_SHORT).show();
            break;

        case 6:
            Toast.makeText(activity,
                activity.getString(R.string.net_info_server_error_500), Toast.LENGTH_SHORT).show();
            break;

        case 0:
            // The extras are fixed values, plus PayData, which carries the XML from payResult.
            Bundle bundle = new Bundle();
            bundle.putBoolean("UseTestMode", true);
            bundle.putString("SpId", "0001");
            bundle.putString("SecurityChipType", null);
            bundle.putString("SysProvide", "00000001");
            bundle.putString("PayData", payResult.getXml());
            Intent intent = new Intent();
            intent.putExtras(bundle);
            // Targets an activity in another package by explicit name; startActivity throws
            // ActivityNotFoundException if that activity is not installed.
            intent.setClassName("com.unionpay.uppay",
                "com.unionpay.uppay.PayActivity");
            activity.startActivity(intent);
            break;
        }
    }
}
