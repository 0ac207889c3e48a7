/*
 * A click on the ad's close button hands control to the layout's retry listener and cancels any
 * pending hide timer.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final OpenAdLayout layout;

	CloseClickListener(OpenAdLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		if (layout.listener != null) {
			layout.listener.retry();
			// The task is null if the ad never became ready, because only onAdReady creates it.
			if (layout.timerTask != null) {
				layout.timerTask.cancel();
			}
		}
	}

}
