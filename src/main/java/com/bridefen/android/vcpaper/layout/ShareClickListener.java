/*
 * On tap, shows a ClearCacheDialog built with the shareDilog style on the sliding menu's context.
 */
package com.bridefen.android.vcpaper.layout;

import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.dialogs.ClearCacheDialog;

/** 
 * 包括：分享【响应函数】
 */
class ShareClickListener implements View.OnClickListener {
	final SlidingMenuHelper owner;
	
	ShareClickListener(SlidingMenuHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		new ClearCacheDialog(owner.context,R.style.shareDilog) .show();
	}
}
