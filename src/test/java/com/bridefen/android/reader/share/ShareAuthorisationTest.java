/*
 * Checks that the share screen's Bind label switches to the bound text when an authorisation
 * listener completes on a worker thread, not the main one. The main looper is drained afterwards
 * so anything the callback posted runs before the label is read.
 */
package com.bridefen.android.reader.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.share.ShareHelper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader's share screen: a finished authorisation relabels it, on whatever thread ShareSDK answers. */
@RunWith(RobolectricTestRunner.class)
public class ShareAuthorisationTest {

	@Test
	public void authorisationAnsweredOffTheMainThreadRelabels() throws Exception {
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("ID", 4).putExtra("CONTENT", "x"))
				.setup().get();
		// Authorises platform 4, the same ID the activity was launched with.
		ShareHelper.getPlatform(share, 4).authorize();
		// Wraps a button listener built on the same activity, so a completed authorisation can
		// reach its Bind view.
		final PlatformAuthListener listener = new PlatformAuthListener(new ShareButtonListener(share));
		final Throwable[] failure = new Throwable[1];
		// A one-slot array lets the lambda hand a throwable back to the test thread, since locals
		// it captures must be effectively final.
		Thread sdk = new Thread(() -> {
			try {
				listener.onComplete(null, 1, new HashMap<String, Object>());
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		sdk.start();
		sdk.join();
		// join has already waited for the callback; idle now runs the work it posted to the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(failure[0]);
		assertEquals(share.getString(R.string.weibo_binded), ((TextView) share.findViewById(R.id.Bind)).getText());
	}
}
