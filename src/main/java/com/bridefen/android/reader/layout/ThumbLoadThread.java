/*
 * Background thread that only posts work to the UI thread of the controller's context, which must
 * be an Activity.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;

class ThumbLoadThread extends Thread {

	final ThumbClickListener clickListener;

	ThumbLoadThread(ThumbClickListener thumbclicklistener) {
		super();
		clickListener = thumbclicklistener;
	}

	public void run() {
		((Activity) clickListener.controller.context).runOnUiThread(new Runnable() {
			public void run() {
				// When the drawer is already hidden no jump happens. pendingTitle is read when
				// this runnable runs, not when the click happened.
				if (clickListener.controller.drawer.isShown()) {
					clickListener.controller.drawer.close();
					// "-1" stands for the page after the last one
					if (clickListener.controller.pendingTitle.equals("-1")) {
						clickListener.controller.reader.gotoPage(clickListener.controller.pageCount);
					} else {
						clickListener.controller.reader.gotoPage(clickListener.controller.pendingTitle);
					}
					
				}
			}
		});

	}
}
