/*
 * Redraws its view on the handler's thread when any message arrives, so the GIF player thread can
 * request repaints without drawing itself.
 */
package com.bridefen.android.reader.common.gif;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RedrawHandler extends Handler {
	final View view;

	RedrawHandler(View view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}
}
