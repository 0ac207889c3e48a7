/*
 * Polls progress about once a second while there is work, posting REFRESH_WHAT to the fragment's
 * handler.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Message;

import com.bridefen.android.pad.down.DownloadHelper;

class RefreshThread extends Thread {
	final ShelfFragment fragment;

	RefreshThread(ShelfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		while (true) {
			synchronized (this) {
				// Waits while the fragment isn't ready or there is neither an active download nor
				// online-service work; ShelfFragment notifies this object to wake it, and
				// destroyed ends the thread.
				while (!this.fragment.ready
						|| ((DownloadHelper.getInstance(
								this.fragment.getActivity()).getActiveCount() <= 0) && (!this.fragment
								.isServiceBusy()))) {
					if (this.fragment.destroyed)
						return;
					try {
						this.wait();
					} catch (InterruptedException e) {
						continue;
					}
				}
				this.fragment.refreshProgress();

				Message msg = new Message();
				msg.what = ShelfFragment.REFRESH_WHAT;
				this.fragment.handler.sendMessage(msg);
			}
			synchronized (this) {
				try {
					this.wait(1000L);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
