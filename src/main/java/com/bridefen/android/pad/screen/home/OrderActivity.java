/*
 * Lists payment options for a book and starts its download. onCreate reads the order list, book
 * and options from the intent extras, drops options whose pay method is switched off, keeps only
 * the requested type when one is given, and shows the rest through OrderListAdapter; when in-app
 * billing is enabled it also sets up an IabHelper. The listeners created in the field initializers
 * receive this activity. startPurchase and startFreeDownload build the request sent to
 * DownloadService, and describeOrder and getValidityText format an option's text. A "down_finish"
 * receiver is registered for the activity's lifetime.
 */
package com.bridefen.android.pad.screen.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.billing.IabConsumeListener;
import com.bridefen.android.billing.IabHelper;
import com.bridefen.android.billing.IabPurchaseListener;
import com.bridefen.android.billing.IabResult;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.models.Item;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.down.DownloadRequest;
import com.bridefen.android.pad.down.DownloadService;
import com.bridefen.android.pad.down.FreeDownloadTask;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.DownloadInstaller;
import com.bridefen.android.pad.screen.MyApplication;

import java.util.Iterator;
import java.util.List;

public class OrderActivity extends Activity {

    public static final String ALI_TYPE = "ali";
    public static final String CUP_TYPE = "cup";
    public static final String VCPAY_TYPE = "vcpay";
    public static final String IAB_TYPE = "iab";
    public static final String IAP_TYPE = "iap";
    public static final String ONLINE_TYPE = "online";
    public static final String LOCAL_TYPE = "LOCAL";

    List orders;
    Book content;
    BookChapter book;
    private int contentId;

    private String orderType;
    private String readerType;
    /**
     * Checked by filterOrders alongside the AppSettings flags; while false, "iap" options are
     * removed.
     */
    private boolean iapEnabled = false;

    private ListView listView;
    private TextView emptyText;

    private OrderListAdapter orderAdapter;
    private BroadcastReceiver downloadReceiver = new PasswordReceiver(this);
    private AdapterView.OnItemClickListener itemClickListener = new PurchaseItemClickListener(this);

    IabHelper iabHelper;
    IabPurchaseListener purchaseListener = new InventoryQueryListener(this);
    IabConsumeListener iabListener = new PurchaseFinishedListener(this);
    String orderMethod;
    /**
     * Read by startPurchase for the fee and order type, so it must be set before that method runs.
     */
    Item orderItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DownloadInstaller.configureActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        IntentFilter filter = new IntentFilter();
        filter.addAction("down_finish");
        registerReceiver(downloadReceiver, filter);

        setContentView(R.layout.activity_order);

        // The extras are required: without them orders stays null and filterOrders throws. The
        // content must also have at least one package, because the first is taken as the chapter.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            OrderList list = (OrderList) bundle.getSerializable("order_list");
            orders = list.getPurchases();
            contentId = bundle.getInt("content_id");
            content = (Book) bundle.getSerializable("content");
            book = (BookChapter) content.getPackages().get(0);
            orderType = bundle.getString("type");
            readerType = bundle.getString("reader_type");
        }
        filterOrders();
        // The type filter runs after the settings filter, so an option must pass both; an empty or
        // null type keeps every enabled option.
        if (!TextUtils.isEmpty(orderType)) filterByOrderType();

        emptyText = (TextView) findViewById(R.id.empty);
        if (orders.size() == 0) {
            emptyText.setText(R.string.no_pay_method);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        listView = (ListView) findViewById(R.id.order_list);
        orderAdapter = new OrderListAdapter(this, OrderActivity.this);
        listView.setAdapter(orderAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // iabHelper exists only when billing is enabled; onActivityResult and onDestroy check it
        // for null.
        if (AppSettings.iabEnabled) {
            iabHelper = new IabHelper(OrderActivity.this);
            iabHelper.startSetup(new SetupFinishedListener(this));
        }
    }

    private void filterOrders() {
        // Removal goes through the iterator, which permits changing the list during the walk; each
        // item has one pay method, so at most one test matches and remove runs at most once per
        // item.
        Iterator iterator = orders.iterator();
        while (iterator.hasNext()) {
            Item item = (Item) iterator.next();
            if (!AppSettings.aliPayEnabled && item.getPayMethod().equals(ALI_TYPE))
                iterator.remove();
            if (!AppSettings.unionPayEnabled && item.getPayMethod().equals(CUP_TYPE))
                iterator.remove();
            if (!AppSettings.vcPayEnabled && item.getPayMethod().equals(VCPAY_TYPE))
                iterator.remove();
            if (!AppSettings.iabEnabled && item.getPayMethod().equals(IAB_TYPE))
                iterator.remove();
            if (!iapEnabled && item.getPayMethod().equals(IAP_TYPE))
                iterator.remove();
        }
    }

    private void filterByOrderType() {
        Iterator iterator = orders.iterator();
        while (iterator.hasNext()) {
            Item item = (Item) iterator.next();
            // Exact, case-sensitive match: with orderType "ali", only "ali" options remain.
            if (!item.getPayMethod().equals(orderType))
                iterator.remove();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(IAB_TYPE, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (iabHelper == null || !iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d(IAB_TYPE, "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    protected void onDestroy() {
        if (iabHelper != null) iabHelper.dispose();
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    void startPurchase(IabResult result) {
        DownloadRequest request;
        // A non-null readerType sends the whole Book to FreeDownloadTask, and the billing result
        // is not used.
        if (readerType != null) {
            new FreeDownloadTask(content, this).execute();
        } else {
            request = new DownloadRequest();
            request.setId(book.getId());
            request.setVersion(book.getVersion());
            request.setTitle(book.getName());
            request.setFileName(book.getFileName());
            request.setProgress(0);
            request.setContentId(contentId);
            request.setContent(content);
            Bundle b = new Bundle();
            // The order item's fee and order type, the pay method "iab" and the billing result as
            // JSON travel with the request; type 21 here differs from the 17 that
            // startFreeDownload sends.
            b.putString("fee", orderItem.getFee().toString());
            b.putString("OrderType", orderItem.getOrderType());
            b.putString("OrderMethod", IAB_TYPE);
            b.putString("OutReceipt", result.toJson());
            b.putInt("type", 21);
            b.putString("action", "start");
            b.putInt("id", request.getId());
            b.putSerializable("task", request);
            Intent intent = new Intent(OrderActivity.this, DownloadService.class);
            intent.putExtras(b);
            // Unlike startFreeDownload, this path does not finish the activity.
            startService(intent);
        }
    }

    final void startFreeDownload() {
        DownloadRequest request;
        if (readerType != null) {
            new FreeDownloadTask(content, this).execute();
        } else {
            request = new DownloadRequest();
            request.setId(book.getId());
            request.setVersion(book.getVersion());
            request.setTitle(book.getName());
            request.setFileName(book.getFileName());
            request.setProgress(0);
            request.setContentId(contentId);
            request.setContent(content);
            Intent intent = new Intent(OrderActivity.this, DownloadService.class);
            // Extras are set one by one on the intent rather than through a Bundle, with an empty
            // key and no billing data; the activity closes once the service is started.
            intent.putExtra("action", "start");
            intent.putExtra("id", request.getId());
            intent.putExtra("type", 17);
            intent.putExtra("task", request);
            intent.putExtra("key", "");
            startService(intent);
            finish();
        }
    }

    public void sendCancelBroadcast(int id) {
        Intent intent = new Intent("down_finish");
        // The id travels as a string under "order_cancel" on the same "down_finish" action that
        // this activity and HomeActivity register receivers for, and it is sent through the
        // application context.
        intent.putExtra("order_cancel", id + "");
        MyApplication.appContext.sendBroadcast(intent);
    }

    String describeOrder(Item item) {
        String payMethod = "";
        String price = "";
        String priceUnit = "";
        int lang = 0;
        String period = "";
        // lang selects a row of the tables below: 0 for "en", 1 for "tw", 2 for "cn"; any other
        // language falls back to row 0.
        if (AppSettings.language.equals("en")) {
            lang = 0;
        } else if (AppSettings.language.equals("tw")) {
            lang = 1;
        } else if (AppSettings.language.equals("cn")) {
            lang = 2;
        }
        // Four pay-method names per language, so the index is lang * 4 plus the method's slot; for
        // "tw" (lang 1) and "ali", 1 * 4 + 1 = 5.
        String[] payMethods = new String[]{"Vc Coin", "AliPay", "China UnionPay", "Google Wallet",
          "Vc\u5e63\u652f\u4ed8", "\u652f\u4ed8\u5b9d\u652f\u4ed8", "\u9280\u806f\u652f\u4ed8", "Google Wallet",
          "Vc\u5e01\u652f\u4ed8", "\u652f\u4ed8\u5b9d\u652f\u4ed8", "\u94f6\u8054\u652f\u4ed8", "Google Wallet"};
        // Five period names per language, indexed as lang * 5 plus the slot; for "cn" (lang 2) and
        // "monthly", 2 * 5 + 1 = 11.
        String[] periods = new String[]{"one copy", "1 month", "3 month", "6 month", "12 month",
          "\u55ae\u672c", "\u5305\u6708", "\u5305\u5b63\u5ea6", "\u5305\u534a\u5e74", "\u5305\u5e74",
          "\u5355\u672c", "\u5305\u6708", "\u5305\u5b63\u5ea6", "\u5305\u534a\u5e74", "\u5305\u5e74"};

        // A pay method outside the four listed leaves payMethod empty.
        if (item.getPayMethod().equals("vcpay")) payMethod = payMethods[lang * 4];
        else if (item.getPayMethod().equals("ali")) payMethod = payMethods[lang * 4 + 1];
        else if (item.getPayMethod().equals("cup")) payMethod = payMethods[lang * 4 + 2];
        else if (item.getPayMethod().equals("iab")) payMethod = payMethods[lang * 4 + 3];

        // For a language other than the three, price stays empty rather than showing the fee
        // without a unit.
        if (AppSettings.language.equals("cn")) {
            priceUnit = "\uffe5";
            price = priceUnit + item.getFee();
        } else if (AppSettings.language.equals("tw")) {
            priceUnit = "NT$";
            price = priceUnit + item.getFee();
        } else if (AppSettings.language.equals("en")) {
            priceUnit = "$";
            price = priceUnit + item.getFee();
        }

        // An unknown order type leaves period empty.
        if (item.getOrderType().equals("onetime")) period = periods[lang * 5];
        else if (item.getOrderType().equals("monthly")) period = periods[lang * 5 + 1];
        else if (item.getOrderType().equals("quarter")) period = periods[lang * 5 + 2];
        else if (item.getOrderType().equals("halfyear")) period = periods[lang * 5 + 3];
        else if (item.getOrderType().equals("year")) period = periods[lang * 5 + 4];
        String s = "";
        if (AppSettings.language.equals("tw")) s = "%1s\u8a02\u8cfc\uff1a %2s  %3s";
        else if (AppSettings.language.equals("en")) s = "Purchase %1s\uff1a %2s  %3s";
        else s = "%1s\u8ba2\u8d2d\uff1a %2s  %3s";

        // The arguments fill the format's placeholders in order: period, price, pay method; "tw"
        // and "en" have their own formats, and any other language uses the last one.
        return String.format(s, period, price, payMethod);
    }

    final String getValidityText(Item item) {
        String validityText = "";
        if (AppSettings.language.equals("cn") || AppSettings.language.equals("tw")) {
            // The message must contain the marker string for the language; otherwise indexOf
            // returns -1 and substring throws StringIndexOutOfBoundsException. For any other
            // language the text is empty.
            validityText = item.getMessage().substring(item.getMessage().indexOf("\u6709\u6548\u671f"));
        } else if (AppSettings.language.equals("en")) {
            validityText = item.getMessage().substring(item.getMessage().indexOf("Duration"));
        }
        return validityText;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean rtn = false;
        // The back key closes the activity and is reported as handled; other keys go to the
        // superclass's onKeyDown, and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            rtn = true;
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }
}
