/*
 * Handles taps on a share cell's icon by looking up the code at its stored position in
 * AppSettings.shareTypes and passing it to shareTo.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;

import com.bridefen.android.pad.screen.AppSettings;

class ShareIconClickListener
	implements View.OnClickListener
{
	final ShareGridAdapter adapter;
	private final int position;

	ShareIconClickListener(ShareGridAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v)
	{
		int key = ((Integer)AppSettings.shareTypes.get(this.position)).intValue();
		this.adapter.owner.shareTo(key);
	}
}
