package com.bridefen.android.pad.screen.home;

import android.os.Message;

import com.bridefen.android.pad.api.LicenseResult;

/**
 * Background worker that loads the next page of reviews, then reports to the owner's handler.
 */
class LoaderThread extends Thread {
	final ReviewListFragment owner;
	private final int count;
	private final int offset;

	LoaderThread(ReviewListFragment owner, int offset, int count) {
		this.owner = owner;
		this.offset = offset;
		this.count = count;
	}

	@Override
	public void run() {
		LicenseResult queryResult = LicenseResult.getInstance();
		int orientation = queryResult.loadContents(owner.getActivity(),
				owner.contentId, offset, count, 17);

		// what = 1 marks the result; arg1 holds the status code loadContents returned.
		Message message = new Message();
		message.what = 1;
		message.arg1 = orientation;
		owner.handler.sendMessage(message);
	}
}
