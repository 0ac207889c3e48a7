/*
 * Builds OrderActivity for a priced book and a five-method order list, then taps pay rows and
 * reads the toast each one ends in. A StubServer answers the shop's requests for the whole class.
 * Before each test, setUp points AppPaths.httpPrefix at it and resets the user, the language and
 * every pay switch, because these are statics that an earlier test may have changed. It also
 * clears the recorded toasts so that pay() waits for a toast raised in the current test. Tests
 * that need fewer methods switch them off before calling open().
 */
package com.bridefen.android.pad.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookChapter;
import com.bridefen.android.models.Item;
import com.bridefen.android.models.OrderList;
import com.bridefen.android.models.Product;
import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.stubs.StubServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The order screen of a priced book: its pay methods, each answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
	/**
	 * One purchase entry per method: iab, vcpay, cup, ali and iap. Only vcpay carries a message,
	 * and its validity line shows the part that follows "1 month, ".
	 */
	private static final String ORDERS = "<r><user/><purchase id=\"sku1\" method=\"iab\" type=\"onetime\" fee=\"2\"/>"
			+ "<purchase method=\"vcpay\" type=\"monthly\" fee=\"3\"><message>1 month, \u6709\u6548\u671f 30 days</message></purchase>"
			+ "<purchase method=\"cup\" type=\"onetime\" fee=\"2\"/><purchase method=\"ali\" type=\"onetime\" fee=\"2\"/>"
			+ "<purchase method=\"iap\" type=\"onetime\" fee=\"2\"/></r>";
	/**
	 * Shared by all tests: it is started once in startServer and stopped once in stopServer.
	 */
	private static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		// @BeforeClass has already run, so the base URL is known here;
		// vcPaySuccessStartsTheDownload later replaces it with its own server's address.
		AppPaths.httpPrefix = server.getBaseUrl();
		MyApplication.appContext = RuntimeEnvironment.getApplication();
		MyApplication.user = new Product();
		MyApplication.user.setId("7");
		AppSettings.language = "cn";
		// All four switches are on by default, which gives the full list that pay() searches.
		AppSettings.vcPayEnabled = AppSettings.unionPayEnabled = AppSettings.iabEnabled = AppSettings.aliPayEnabled = true;
		ShadowToast.reset();
	}

	/**
	 * Makes a book with id 5 whose only package is 50 at fee 2, passes it as extras with the order
	 * list and content id 5, and runs the activity through setup.
	 */
	private static OrderActivity open() throws Exception {
		Book book = new Book();
		book.setId(5);
		book.setName("Hall");
		BookChapter chapter = new BookChapter();
		chapter.setId(50);
		chapter.setFee(2f);
		book.addPackage(chapter);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class);
		intent.putExtra("order_list", new OrderList(ORDERS));
		intent.putExtra("content_id", 5);
		intent.putExtra("content", book);
		return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
	}

	/** Taps the row of a pay method and waits for its answer. */
	private static String pay(OrderActivity activity, String method) throws Exception {
		ListView list = (ListView) activity.findViewById(R.id.order_list);
		// Every row whose method matches gets a click. With no match nothing is tapped, the wait
		// below runs out, and pay() returns null.
		for (int i = 0; i < activity.orders.size(); i++) {
			if (method.equals(((Item) activity.orders.get(i)).getMethod())) {
				list.performItemClick(null, i, 0);
			}
		}
		// Runs up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds,
		// so an answer that needs a network round trip can still post its toast.
		for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void enabledPayMethodsAreListed() throws Exception {
		// With iab and ali switched off, the adapter holds two rows, and row 0 is the monthly
		// vcpay entry at fee 3.
		AppSettings.iabEnabled = AppSettings.aliPayEnabled = false;
		ListView list = (ListView) open().findViewById(R.id.order_list);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// The row text joins a label, the fee formatted as 3.0 and the method's name.
		assertEquals("\u5305\u6708\u8ba2\u8d2d\uff1a \uffe53.0  Vc\u5e01\u652f\u4ed8", ((TextView) row.findViewById(R.id.order_text)).getText());
		assertEquals("\u6709\u6548\u671f 30 days", ((TextView) row.findViewById(R.id.validity_text)).getText());
	}

	@Test
	public void noMethodLeftSaysSo() throws Exception {
		// Every switch off leaves the list empty, so the empty view shows and carries the
		// no_pay_method string.
		AppSettings.vcPayEnabled = AppSettings.unionPayEnabled = AppSettings.iabEnabled = AppSettings.aliPayEnabled = false;
		TextView empty = (TextView) open().findViewById(R.id.empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals(text(R.string.no_pay_method), empty.getText());
	}

	@Test
	public void vcPayNotEnoughIsSaid() throws Exception {
		// Against StubServer the vcpay answer is the not-enough message, and it is shown exactly
		// once.
		assertEquals(text(R.string.vcpay_not_enough), pay(open(), "vcpay"));
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void vcPaySuccessStartsTheDownload() throws Exception {
		// Port 0 lets the system choose a free port. For this test only the prefix points here,
		// and every path gets the Success reply.
		HttpServer paid = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		paid.createContext("/", new PaidHandler());
		paid.start();
		AppPaths.httpPrefix = "http://127.0.0.1:" + paid.getAddress().getPort() + "/";
		OrderActivity activity = open();
		assertEquals(text(R.string.pay_success), pay(activity, "vcpay"));
		// The server is stopped only after pay() has returned. The started service intent then
		// carries type 17 and id 50, the book's package id.
		paid.stop(0);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(17, started.getIntExtra("type", 0));
		assertEquals(50, started.getIntExtra("id", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unionPayIsRefused() throws Exception {
		// With a package of this name installed, the cup row gets as far as the server and ends in
		// a toast carrying code 402.
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = "com.unionpay.uppay";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plugin);
		assertEquals("error-code\uff1a402", pay(open(), "cup"));
	}

	@Test
	public void iabAndAlipayAnswerUnpaid() throws Exception {
		OrderActivity activity = open();
		assertEquals("Billing Unavailable", pay(activity, "iab"));
		// Without this reset, the second pay() would return iab's toast at once instead of waiting
		// for ali's.
		ShadowToast.reset();
		assertEquals(text(R.string.pay_failed), pay(activity, "ali"));
	}

	@Test
	public void passwordBroadcastClosesTheScreen() throws Exception {
		OrderActivity activity = open();
		// The broadcast's pwd_id 50 matches the book's package, and the screen finishes once the
		// main looper has delivered it.
		activity.sendBroadcast(new Intent("down_finish").putExtra("pwd_id", 50).putExtra("pwd_message", "Bought"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Answers every request with status 200 and a fixed body. The length given to
	 * sendResponseHeaders is the UTF-8 byte count, which the body must match exactly.
	 */
	static class PaidHandler implements HttpHandler {
		public void handle(HttpExchange exchange) throws java.io.IOException {
			byte[] reply = "<r><vcPay result=\"Success\"/></r>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		}
	}
}
