/*
 * Forwards a tap to the manager fragment's showDownloads.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;

class DownloadsClickListener implements View.OnClickListener {
	final ManagerFragment fragment;

	DownloadsClickListener(ManagerFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.showDownloads();
	}
}
