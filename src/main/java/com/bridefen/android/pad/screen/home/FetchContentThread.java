/*
 * Fetches the first page of contents for the fragment's contentId off the main thread. It posts
 * the resulting status code to the fragment's handler as MSG_FETCH.
 */
package com.bridefen.android.pad.screen.home;

import android.os.Message;

import com.bridefen.android.pad.api.LicenseResult;

class FetchContentThread extends Thread {

	final ReviewListFragment fragment;
	
	FetchContentThread(ReviewListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The call blocks, which is why it runs on this thread. It passes fixed arguments after
		// contentId.
		int statusCode = LicenseResult.getInstance().loadContents(fragment.getActivity(),fragment.contentId,0, 10, 17);
		Message msg = new Message();
		msg.what = ReviewListFragment.MSG_FETCH;
		msg.arg1 = statusCode;
		fragment.handler.sendMessage(msg);
	}
}
