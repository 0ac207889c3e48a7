/*
 * One Robolectric test of ShareAuthListener wrapped around the store's ShareDialog. onComplete is
 * called on a new thread, as the share SDK may do, and any Throwable thrown there is kept in an
 * array, since a failure on another thread would not fail the test. After joining the thread, the
 * main looper is idled so any work the listener posted runs, and the latest toast must hold the
 * expected text.
 */
package com.bridefen.android.pad.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store's share dialog: a finished authorisation is told, on whatever thread ShareSDK answers. */
@RunWith(RobolectricTestRunner.class)
public class ShareAuthTest {

	@Test
	public void authorisationAnsweredOffTheMainThreadIsToasted() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ShareAuthListener listener = new ShareAuthListener(new ShareDialog(activity, 5, "Hall", 0));
		// A one-slot array, because the lambda can only capture effectively final locals.
		final Throwable[] failure = new Throwable[1];
		Thread sdk = new Thread(() -> {
			try {
				listener.onComplete(null, 1, new HashMap<String, Object>());
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		sdk.start();
		sdk.join();
		// Runs whatever the listener posted to the main thread, including showing the toast.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(failure[0]);
		assertEquals("\u6388\u6743\u6210\u529f", ShadowToast.getTextOfLatestToast());
	}
}
