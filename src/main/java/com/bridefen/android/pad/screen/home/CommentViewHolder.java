/*
 * Holds one review row's title, date and content views; CommentAdapter stores it as that row's
 * tag.
 */
package com.bridefen.android.pad.screen.home;

import android.widget.TextView;

class CommentViewHolder {
	public TextView titleText;
	public TextView dateText;
	public TextView contentText;
}
