/*
 * Tests BannerView against a local HttpServer that answers the ad-exchange path. show starts the
 * server and points AppPaths.httpPrefix at it, then builds the banner and polls until the Outcome
 * listener records ready or cancel. stop shuts the server and clears the prefix after each test.
 * One test expects a creative to be drawn and a click to open the exchange's click URL; the other
 * expects a 204 status to cancel and leave the banner empty.
 */
package com.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ad.listener.AdListener;
import com.bridefen.android.AppPaths;
import com.bridefen.stubs.AdxHandler;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {
	private HttpServer server;

	static class Outcome implements AdListener {
		int ready, cancel;

		public void onAdReady() {
			ready++;
		}

		public void onAdCancel() {
			cancel++;
		}
	}

	/** Shows a banner against an ad exchange served by adx; waits for its answer (ready, or cancel). */
	private BannerView show(Activity activity, HttpHandler adx, Outcome outcome) throws Exception {
		// Port 0 lets the system pick a free port, which getAddress reads back for the prefix.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ADXManager/", adx);
		server.start();
		AppPaths.httpPrefix = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		BannerView banner = new BannerView(activity, "key", "slot", 5000, "Banner");
		banner.setListener(outcome);
		// Runs up to 50 rounds of 100 ms, about five seconds in all. Each round idles the main
		// looper so results posted from background threads are delivered, and the loop stops early
		// at the first callback.
		for (int i = 0; i < 50 && outcome.ready == 0 && outcome.cancel == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return banner;
	}

	@After
	public void stop() {
		server.stop(0);
		AppPaths.httpPrefix = null;
	}

	@Test
	public void creativeIsShownAndClickOpensItsTarget() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Outcome outcome = new Outcome();
		BannerView banner = show(activity, new AdxHandler(), outcome);
		assertEquals(1, outcome.ready);
		assertNotNull(banner.getChildAt(0).getBackground());
		banner.getChildAt(0).performClick();
		assertEquals(AppPaths.httpPrefix + "ADXManager/click", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void noAdLeavesTheBannerEmpty() throws Exception {
		Outcome outcome = new Outcome();
		BannerView banner = show(Robolectric.buildActivity(Activity.class).setup().get(), exchange -> {
			// The HTTP status is 200; the no-ad answer is carried by the status field inside the
			// JSON body.
			byte[] reply = "{\"status\":\"204\"}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		}, outcome);
		assertEquals(1, outcome.cancel);
		assertEquals(0, outcome.ready);
		assertNull(banner.getChildAt(0).getBackground());
	}
}
