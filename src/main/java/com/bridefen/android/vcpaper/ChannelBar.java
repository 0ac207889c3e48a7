package com.bridefen.android.vcpaper;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.models.ChannelList;

/**
 * The newspaper's channel bar: the page captions first (FavoriteStore.addCaption), then one tab
 * per channel of the channel list.
 */
public class ChannelBar extends LinearLayout {
	/**
	 * Number of caption tabs at the front; FavoriteStore keeps it in step with them.
	 */
	int captions;

	public ChannelBar(Context context) {
		super(context);
	}

	public void setChannelList(ChannelList channelList) {
		// Keeps the captions and replaces only the channel tabs; a null list or null channels
		// leave none.
		removeViews(captions, getChildCount() - captions);
		for (int i = 0; channelList != null && channelList.getChannels() != null
				&& i < channelList.getChannels().size(); i++) {
			addTab(channelList.getChannels().get(i).getName());
		}
	}

	void addTab(String text) {
		TextView tab = new TextView(getContext());
		tab.setText(text);
		tab.setPadding(12, 4, 12, 4);
		addView(tab);
	}
}
