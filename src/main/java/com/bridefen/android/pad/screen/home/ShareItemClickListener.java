/*
 * Handles clicks on share grid items by mapping the clicked position to its code in
 * AppSettings.shareTypes and passing it to ShareDialog.shareTo.
 */
package com.bridefen.android.pad.screen.home;

import android.view.View;
import android.widget.AdapterView;

import com.bridefen.android.pad.screen.AppSettings;

class ShareItemClickListener
	implements AdapterView.OnItemClickListener
{
	final ShareDialog dialog;

	ShareItemClickListener(ShareDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id)
	{
		int key = ((Integer)AppSettings.shareTypes.get(position)).intValue();
		this.dialog.shareTo(key);
	}
}
