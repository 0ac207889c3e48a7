/*
 * Thread that only posts a page jump to the UI thread of its context, which must be an Activity.
 * The drawer is closed first only when ReaderFlags.needsRefresh is set.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;

import com.bridefen.android.reader.mainfile.ReaderFlags;

class PageJumpThread extends Thread {

	final PageSeekBarListener listener;
	private final Context context;
	private final int page;

	PageJumpThread(PageSeekBarListener pageseekbarlistener,
			Context paramContext, int page) {
		super();
		listener = pageseekbarlistener;
		context = paramContext;
		this.page = page;
	}

	public void run() {
		((Activity) context).runOnUiThread(new 
		Runnable() {
			public void run() {
				if (ReaderFlags.needsRefresh) {
					listener.controller.drawer.close();
				}
				listener.controller.reader.gotoPage(page);
			}
		});
	}
}
