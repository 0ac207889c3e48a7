/*
 * Lists the ChannelFragment's channels, inflating item_channel rows once and reusing them through
 * a ChannelViewHolder kept in each row's tag. The row whose position equals the fragment's
 * selectedIndex gets the highlight background and arrow, and every other row gets the default
 * pair. Because rows are recycled, both branches must set both the background and the icon, or a
 * reused row would keep the previous row's highlight.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.models.Channel;
import com.bridefen.android.pad.R;

class ChannelAdapter extends BaseAdapter {
	final ChannelFragment fragment;
	private LayoutInflater inflater;

	public ChannelAdapter(ChannelFragment fragment, Context context) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null channel list gives zero rows.
		return fragment.channels == null ? 0 : fragment.channels.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.channels == null ? null : fragment.channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChannelViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ChannelViewHolder();
			// The row is inflated without a parent, then its three child views are looked up once
			// and cached in the holder.
			convertView = inflater.inflate(R.layout.item_channel, null);
			viewHolder.container = (RelativeLayout) convertView
					.findViewById(R.id.item_layout);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.channel_name);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.cl_arrow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChannelViewHolder) convertView.getTag();
		}
		// The highlight is chosen on every bind, so calling notifyDataSetChanged after
		// selectedIndex changes moves it.
		if (this.fragment.selectedIndex == position) {
			viewHolder.container.setBackgroundColor(this.fragment.getActivity().getResources()
					.getColor(R.color.cl_background));
			viewHolder.iconView.setBackgroundResource(R.drawable.cl_arrow);
		} else {
			viewHolder.container.setBackgroundColor(this.fragment.getActivity().getResources()
					.getColor(R.color.cl_background2));
			viewHolder.iconView
					.setBackgroundResource(R.drawable.cl_arrow_default);
		}
		// The title is set on every bind, so a recycled row always shows the channel at its
		// current position.
		viewHolder.titleView.setText((CharSequence) (((Channel) this.fragment.channels
				.get(position)).getName()));

		return convertView;
	}
}
