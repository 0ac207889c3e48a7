/*
 * Handles a thumbnail click by storing the view's tag_first key in controller.pendingTitle and
 * shutting down the executor. A non-empty key then starts a ThumbLoadThread, which reads
 * pendingTitle to pick the page.
 */
package com.bridefen.android.reader.layout;

import android.util.Log;
import android.view.View;

import com.bridefen.android.pad.test.R;

public class ThumbClickListener implements View.OnClickListener {

	public ThumbClickListener(ControllerWindow controllerwindow) {
		super();
		controller = controllerwindow;
	}

	final ControllerWindow controller;

	public void onClick(View view) {
		controller.pendingTitle = (String) view.getTag(R.id.tag_first);
		
		controller.executor.shutdown();

		if (controller.pendingTitle == null || controller.pendingTitle.equals("")) {

		} else {
			try {
				ThumbLoadThread t = new ThumbLoadThread(this);
				t.start();
			} catch (Exception e) {
				Log.v(ControllerWindow.TAG, e.getMessage());
			}
		}
	}
}
