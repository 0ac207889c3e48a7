/*
 * Caches a share cell's icon and title views, kept as the cell's tag.
 */
package com.bridefen.android.pad.screen.home;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder
{
	public ImageView icon;
	public TextView title;
}
