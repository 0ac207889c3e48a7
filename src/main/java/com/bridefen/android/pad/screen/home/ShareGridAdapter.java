/*
 * Supplies one grid cell per entry of AppSettings.shareTypes through the owning ShareDialog's
 * inflater, label and icon helpers; each item id is the share code itself.
 */
package com.bridefen.android.pad.screen.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.pad.screen.AppSettings;

public class ShareGridAdapter extends BaseAdapter
{
	final ShareDialog owner;

	public ShareGridAdapter(ShareDialog owner)
	{
		this.owner = owner;
	}

	public int getCount()
	{
		return AppSettings.shareTypes.size();
	}

	public Object getItem(int position)
	{
		return AppSettings.shareTypes.get(position);
	}

	public long getItemId(int position)
	{
		return ((Integer)AppSettings.shareTypes.get(position)).intValue();
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View v, ViewGroup arg2)
	{
		// Recycled cells reuse their ShareViewHolder tag; each bind resets label and icon and
		// installs a new ShareIconClickListener for the current position, so taps on the icon
		// reach shareTo too.
		ShareViewHolder holder;
		if (v == null)
		{
			holder = new ShareViewHolder();
			// With a null parent, the root's layout_* attributes from XML are ignored.
			v = this.owner.inflater.inflate(R.layout.grid_item_share, null);
			holder.icon = ((ImageView)v.findViewById(R.id.share_icon));
			holder.title = ((TextView)v.findViewById(R.id.share_title));
			v.setTag(holder);
		}
		else
		{
			holder = (ShareViewHolder)v.getTag();
		}

		holder.title.setText(this.owner.getShareLabel(this.owner.context, ((Integer)AppSettings.shareTypes.get(position)).intValue()));
		this.owner.setShareIcon(holder.icon, ((Integer)AppSettings.shareTypes.get(position)).intValue());
		holder.icon.setOnClickListener(new ShareIconClickListener(this, position));

		return v;
	}
}
