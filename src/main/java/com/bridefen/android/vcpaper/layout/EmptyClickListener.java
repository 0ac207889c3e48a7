/*
 * Swallows clicks with no action; MenuManager sets it on the title layout.
 */
package com.bridefen.android.vcpaper.layout;

import android.view.View;

// 空串，避免点击事件透传
class EmptyClickListener implements View.OnClickListener {
	final MenuManager owner;

	EmptyClickListener(MenuManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
	}
}
