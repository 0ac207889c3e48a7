package com.bridefen.android.pad.screen.home;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.exception.ServerException;
import com.bridefen.android.models.Item;
import com.bridefen.android.models.VcPayStatus;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.service.PayService;

/**
 * Pays for the activity's book in the background through PayService.payByVcPay and reports the
 * outcome on the main thread. payInBackground maps the response or exception to a code, and
 * showPayResult dismisses the progress dialog if it is showing before acting on that code. Code 1
 * starts the free download, codes 2 and 3 send a cancel broadcast for the book, and the rest show
 * error toasts. Cancelling the dialog cancels this task, so showPayResult is skipped.
 */
class VcPayTask extends AsyncTask {
    final OrderActivity activity;
    private ProgressDialog progressDialog;
    String payKey;

    protected Object doInBackground(Object[] aobj) {
        return payInBackground((Item[]) aobj);
    }

    protected void onPostExecute(Object obj) {
        showPayResult((Integer) obj);
    }

    VcPayTask(OrderActivity orderactivity) {
        super();
        activity = orderactivity;
    }

    protected void onPreExecute() {
        // Built on the main thread; a back press or a touch outside cancels it and triggers
        // PayCancelListener.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setOnCancelListener(new PayCancelListener(this));
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(true);
    }

    protected Integer payInBackground(Item aitem[]) {
        // -1 is the default result, returned for a null item, an unrecognised status and any
        // network error other than "No Signal".
        Integer integer = Integer.valueOf(-1);
        Item item = aitem[0];
        PayService payService;
        payService = PayService.getInstance(activity);
        // A null first element returns -1 before any request is made.
        if (item == null) {
            return integer;
        }
        try {
            Integer integer1;
            VcPayStatus vcpaystatus = payService.payByVcPay(Integer.parseInt(MyApplication.user.getId()), activity.book.getId(),
                item.getType(), item.getFee().floatValue());
            // Statuses are compared ignoring case: Success gives 1, Failure gives 2 and NotEnough
            // gives 3. For example, "notenough" gives 3, while any other string gives -1.
            if (vcpaystatus.getResult().equalsIgnoreCase("Success")) {
                integer1 = Integer.valueOf(1);
                return integer1;
            }
            if (vcpaystatus.getResult().equalsIgnoreCase("Failure")) {
                integer1 = Integer.valueOf(2);
                return integer1;
            }
            if (!vcpaystatus.getResult().equalsIgnoreCase("NotEnough")) {
                integer = Integer.valueOf(-1);
            } else {
                integer = Integer.valueOf(3);
            }
            return integer;
        } catch (NumberFormatException numberformatexception) {
            integer = Integer.valueOf(4);
            return integer;
        } catch (NetworkException networkException) {
            if (!"No Signal".equalsIgnoreCase(networkException.getMessage()))
                return Integer.valueOf(-1);
            else {
            	return integer = Integer.valueOf(5);
            }
        } catch (ServerException serviceException) {
            return integer = Integer.valueOf(6);
        } catch (ApiException errorCodeException) {
            // The ApiException's own code is returned, and showPayResult shows it through its
            // default toast unless it equals one of the handled codes.
            return integer = Integer.valueOf(errorCodeException.getCode());
        }
    }

    protected void showPayResult(Integer integer) {
        // The dialog is dismissed before any toast, so the result appears with the dialog gone.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Case order in the switch does not matter. For example, code 3 sends the cancel broadcast
        // and then shows the not-enough message.
        switch (integer) {
        case -1:
            Toast.makeText(activity, (new StringBuilder("code:-1;")).append(
                activity.getString(R.string.net_info_not_available_1)).toString(), Toast.LENGTH_SHORT).show();
            break;
        default:
            Toast.makeText(activity, (new StringBuilder("error-code\uFF1A")).append(integer).toString(),
                Toast.LENGTH_SHORT).show();
            break;

        case 1:
            // On success the free download is started before the confirmation toast.
            activity.startFreeDownload();
            Toast.makeText(activity,
                activity.getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
            break;

        case 2:
            activity.sendCancelBroadcast(activity.book.getId());
            Toast.makeText(activity,
                activity.getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
            break;

        case 3:
            activity.sendCancelBroadcast(activity.book.getId());
            Toast.makeText(activity,
                activity.getString(R.string.vcpay_not_enough), Toast.LENGTH_SHORT).show();
            break;

        case 4:
            Toast.makeText(activity, "error:NumberFormatException", Toast.LENGTH_SHORT).show();
            break;

        case 5:
            Toast.makeText(activity,
                activity.getString(R.string.net_info_not_available_1), Toast.LENGTH_SHORT).show();
            break;

        case 6:
            Toast.makeText(activity,
                activity.getString(R.string.net_info_server_error_500), Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
