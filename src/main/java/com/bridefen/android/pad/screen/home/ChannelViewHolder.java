/*
 * Holds one channel row's container, title and arrow views so ChannelAdapter can skip repeated
 * lookups.
 */
package com.bridefen.android.pad.screen.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ChannelViewHolder {
	RelativeLayout container;
	TextView titleView;
	ImageView iconView;
}
