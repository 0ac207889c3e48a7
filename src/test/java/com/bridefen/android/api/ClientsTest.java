/*
 * Exercises the app's API clients over HTTP against a StubServer that is started once before all
 * tests and stopped after them. Before each test, AppPaths.httpPrefix is pointed back at the
 * server, because one test redirects it, and channelBaseLevel is set to 2. The tests cover channel
 * and page loading, posting then listing a comment, registration and login codes, refused licence
 * and pay calls, and an unreachable server or missing network surfacing as NetworkException.
 */
package com.bridefen.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.bridefen.android.AppPaths;
import com.bridefen.android.billing.response.Downloader;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Comment;
import com.bridefen.android.models.CommentList;
import com.bridefen.android.pad.api.LicenseChecker;
import com.bridefen.android.service.PayService;
import com.bridefen.stubs.StubServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's clients against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest {
	/**
	 * Shared by every test in the class, so an account registered or a comment posted by one test
	 * stays on the server for the tests that follow.
	 */
	private static StubServer server;
	private Application app;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new StubServer(new File("stubs/data"), new File("src/main/assets"));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pointAtServer() {
		app = RuntimeEnvironment.getApplication();
		AppPaths.httpPrefix = server.getBaseUrl();
		AppPaths.channelBaseLevel = 2;
	}

	@Test
	public void channelListAndNewsPageLoad() throws Exception {
		ApiClient client = ApiClient.getInstance(app);
		// Expects channel 101 first in the news list, and 2 items on its first page of size 10.
		assertEquals("101", client.getChannels("news", true).getChannels().get(0).getCode());
		assertEquals(2, client.getChannelContent("101", 1, 10, false, true).getCount());
	}

	@Test
	public void postedCommentIsListed() throws Exception {
		ApiClient.getInstance(app).loginAnonymously();
		ApiClient.getInstance(app).postComment(1002, -1, "Fine hall");
		// The comment is posted through ApiClient but read back through Downloader, so both
		// clients must reach the same server data.
		CommentList list = Downloader.getInstance(app).fetchComments(1002, 0, 10);
		assertEquals(1, list.getTotal());
		assertEquals("Fine hall", ((Comment) list.getComments().get(0)).getContent());
	}

	@Test
	public void registerLoginLogout() throws Exception {
		LicenseChecker checker = LicenseChecker.getInstance();
		assertEquals(200, checker.register(app, "ann", "ann@example.com", "pw"));
		// A second registration with the same name and email answers 413 instead of 200; later, a
		// wrong password raises ApiException with code 411.
		assertEquals(413, checker.register(app, "ann", "ann@example.com", "pw"));
		ApiClient.getInstance(app).login("ann", "pw");
		assertEquals("ann", AppPaths.getUserInfo(app).getName());
		assertEquals(200, checker.logout());
		try {
			ApiClient.getInstance(app).login("ann", "wrong");
			fail();
		} catch (ApiException e) {
			assertEquals(411, e.getCode());
		}
	}

	@Test
	public void licenceCheckIsRefused() {
		assertEquals(403, LicenseChecker.getInstance().check(app, null));
		assertEquals(0, LicenseChecker.getInstance().getCount());
	}

	@Test
	public void payAnswersUnpaid() throws Exception {
		// VcPay reports the shortfall as a result string, while UnionPay signals it by throwing
		// ApiException with code 402.
		assertEquals("NotEnough", PayService.getInstance(app).payByVcPay(1, 101, "onetime", 1f).getResult());
		try {
			PayService.getInstance(app).payByUnionPay(1, 101, "onetime", 1f);
			fail();
		} catch (ApiException e) {
			assertEquals(402, e.getCode());
		}
	}

	@Test(expected = NetworkException.class)
	public void serverDownIsNetworkException() throws Exception {
		// Port 1 on the loopback address is expected to refuse the connection, which the client
		// must report as NetworkException.
		AppPaths.httpPrefix = "http://127.0.0.1:1/";
		ApiClient.getInstance(app).getChannels("news", true);
	}

	@Test
	public void noNetworkIsNoSignal() throws Exception {
		// Clearing the active network must make the search fail with a NetworkException whose
		// message is No Signal.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		try {
			Downloader.getInstance(app).searchNews("101", "library", 0, 20, false, true, true);
			fail();
		} catch (NetworkException e) {
			assertEquals("No Signal", e.getMessage());
		}
	}
}
