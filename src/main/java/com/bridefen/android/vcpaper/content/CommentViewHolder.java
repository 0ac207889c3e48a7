/*
 * Builds one comment row from the item_comment layout and fills its name, date and content text
 * views from a Comment.
 */
package com.bridefen.android.vcpaper.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.models.Comment;
import com.bridefen.android.pad.test.R;

import java.text.SimpleDateFormat;

public class CommentViewHolder {
	private LinearLayout layout;
	private Context context;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;

	public CommentViewHolder(Context context) {
		this.context = context;
	}

	/**
	 * Must run before bind, since bind writes to the text views found here; the inflated layout
	 * has no parent attached.
	 */
	public LinearLayout createView() {

		layout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.item_comment, null);
		nameView = (TextView) layout.findViewById(R.id.comment_name);
		timeView = (TextView) layout.findViewById(R.id.comment_time);
		contentView = (TextView) layout.findViewById(R.id.comment_content);

		return layout;
	}

	public void bind(Comment comment) {

		nameView.setText(comment.getAuthor());

		// Only year, month and day are shown; the time of day is dropped.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(comment.getTime());

		timeView.setText(dateString);
		contentView.setText(comment.getContent());
	}

}
