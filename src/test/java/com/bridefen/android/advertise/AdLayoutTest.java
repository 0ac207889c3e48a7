/*
 * Robolectric tests of AdLayout. A Host activity hands out an AdService and records which thread
 * asked for it, and Outcome counts the listener callbacks. The load helper attaches a new layout,
 * sets its listener and tag, then turns the main looper until any callback has fired. The tests
 * check that an ad from AdEngineService shows in a carousel and opens a VIEW intent, that removing
 * the layout ends its request thread, and that an activity with no ad service gets one failure.
 */
package com.bridefen.android.advertise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.ad.AdService;
import com.bridefen.android.advertise.wigdet.AdItemView;
import com.bridefen.android.advertise.wigdet.AdLayout;
import com.bridefen.android.advertise.wigdet.LeftAutoAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLayoutTest {

	/**
	 * service is null until a test assigns it, so the test must assign it before load starts the
	 * request.
	 */
	public static class Host extends Activity implements AdHostActivity {
		AdService service;
		/** The thread that asked for the service: the layout's request thread. */
		Thread requester;

		public AdService getAdService() {
			// Recording the caller lets removedLayoutStopsItsRequestThread join that very thread
			// later.
			requester = Thread.currentThread();
			return service;
		}
	}

	static class Outcome implements AdListener {
		int ready, failed, empty;

		public void onAdReady() {
			ready++;
		}

		public void onAdFailed() {
			failed++;
		}

		public void onAdEmpty() {
			empty++;
		}
	}

	private static AdLayout load(Activity activity, int tag, Outcome outcome) throws InterruptedException {
		AdLayout layout = new AdLayout(activity);
		activity.setContentView(layout);
		layout.setAdListener(outcome);
		layout.setTag(tag);
		// At most 50 rounds of a 100 ms sleep plus a main-looper idle, about 5 s, ending early
		// once any callback has counted; callbacks posted to the main thread only run during the
		// idle.
		for (int i = 0; i < 50 && outcome.ready + outcome.failed + outcome.empty == 0; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return layout;
	}

	@Test
	public void engineAdIsShownInACarouselAndOpensItsLink() throws Exception {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		// The service's binder is cast to AdService and handed to the host before load, because
		// the layout asks the host for it.
		host.service = (AdService) Robolectric.buildService(AdEngineService.class).create().get().onBind(new Intent());
		Outcome outcome = new Outcome();
		// The tag picks the ad: with tag 7 the click further down must open a link whose url
		// parameter ends in /ad/7.
		LeftAutoAdView carousel = (LeftAutoAdView) load(host, 7, outcome).getChildAt(0);
		assertEquals(1, outcome.ready);
		AdItemView ad = (AdItemView) carousel.getChildAt(0);
		assertNotNull(((ImageView) ad.getChildAt(0)).getDrawable());
		ad.performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().getQueryParameter("url").endsWith("/ad/7"));
	}

	@Test
	public void removedLayoutStopsItsRequestThread() throws Exception {
		Host host = Robolectric.buildActivity(Host.class).setup().get();
		host.service = (AdService) Robolectric.buildService(AdEngineService.class).create().get().onBind(new Intent());
		AdLayout layout = load(host, 7, new Outcome());
		((ViewGroup) layout.getParent()).removeView(layout);
		// join waits at most 5 s, so a thread that never ends fails the isAlive check rather than
		// hanging the test.
		host.requester.join(5000);
		assertFalse(host.requester.isAlive());
	}

	@Test
	public void adWithoutTheEngineFails() throws Exception {
		Outcome outcome = new Outcome();
		// A plain Activity is not an AdHostActivity, so the layout has no service; exactly one
		// onAdFailed and no onAdReady are expected.
		load(Robolectric.buildActivity(Activity.class).setup().get(), 8, outcome);
		assertEquals(1, outcome.failed);
		assertEquals(0, outcome.ready);
	}
}
