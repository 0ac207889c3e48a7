/*
 * Each message moves the host pager to the next page, wrapping to 0 after the last (pageCount 4:
 * page 3 goes to 0), and schedules another after model.getInterval() while host.autoPlayHandler is
 * non-null.
 */
package com.bridefen.android.reader.layout;

import android.os.Handler;
import android.os.Message;

class AutoPlayHandler extends Handler {
	final PagerHost host;

	AutoPlayHandler(PagerHost pagerHost) {
		host=pagerHost;
	}

	@Override
	public void handleMessage(Message msg) {
		if (host.autoPlayHandler != null) {
			host.syncSwipe = true;
			host.pager.setCurrentItem(
					host.currentPage + 1 >= host.pageCount ? 0 : host.currentPage + 1);
			sendMessageDelayed(
					host.autoPlayHandler.obtainMessage(0),
					host.model.getInterval());
		}
	}
}
