package com.bridefen.android.advertise;

/**
 * Hands an ad request's outcome to its listener on the main thread.
 */
class AdResultTask implements Runnable {

	final AdListener listener;

	private final boolean ready;

	AdResultTask(AdListener listener, boolean ready) {
		this.listener = listener;
		this.ready = ready;
	}

	/**
	 * Exactly one of the two callbacks is called, on the thread this task is posted to.
	 */
	public void run() {
		if (ready) {
			listener.onAdReady();
		} else {
			listener.onAdFailed();
		}
	}
}
