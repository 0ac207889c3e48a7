package com.bridefen.android;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock.sleep on a background thread waits until the test's clock has moved on that far
 * (Robolectric would move the clock on itself and return at once), so the reader's animation
 * threads step with the clock instead of spinning.
 */
@Implements(SystemClock.class)
public class TestClock extends ShadowPausedSystemClock {
	@Implementation
	protected static void sleep(long millis) {
		// On the main thread Robolectric's own sleep moves the clock at once.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			ShadowPausedSystemClock.sleep(millis);
			return;
		}
		// The thread polls every 10 ms until the clock reaches the end time, e.g. 100 ms after
		// uptime 5000 ends at 5100.
		long end = SystemClock.uptimeMillis() + millis;
		try {
			while (SystemClock.uptimeMillis() < end) {
				Thread.sleep(10);
			}
		} catch (InterruptedException e) {
			// An interrupt ends the wait early and sets the interrupt flag again for the caller.
			Thread.currentThread().interrupt();
		}
	}
}
