package com.bridefen.android.pad.screen.home;

import android.os.Message;
import android.view.Gravity;

import com.bridefen.android.pad.c.LicenseResult;

/**
 * Background worker that fills the owner's image view, then reports to the owner's handler.
 */
class LoaderThread extends Thread {
	final ReviewListFragment owner;
	private final int height;
	private final int width;

	LoaderThread(ReviewListFragment owner, int width, int height) {
		this.owner = owner;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		LicenseResult queryResult = LicenseResult.getInstance();
		int orientation = queryResult.generate(owner.getActivity(),
				owner.imageView, width, height, Gravity.CENTER);

		// what = 1 marks the result; arg1 holds the value that generate returned.
		Message message = new Message();
		message.what = 1;
		message.arg1 = orientation;
		owner.handler.sendMessage(message);
	}
}
