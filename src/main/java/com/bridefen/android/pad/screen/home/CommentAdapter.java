/*
 * List adapter that shows the comments held in the owning ReviewListFragment's
 * probationDownloadItemsView, reading that list on every call. Each row inflates item_review_list
 * once and keeps its three TextViews in a CommentViewHolder stored in the view tag, so the row can
 * be reused.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridefen.android.models.Comment;
import com.bridefen.android.pad.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final ReviewListFragment owner;

	CommentAdapter(ReviewListFragment owner, Context context) {
		this.owner = owner;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return owner.probationDownloadItemsView == null ? 0 : owner.probationDownloadItemsView.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.probationDownloadItemsView == null ? null : owner.probationDownloadItemsView.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder();
			// A recycled row skips inflation and view lookups by taking its holder from the tag.
			convertView = inflater.inflate(R.layout.item_review_list, null);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.title_text);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.review_date_text);

			holder.contentText = (TextView) convertView
					.findViewById(R.id.content_text);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// Each entry is cast to Comment: the author goes in the title, and the time is shown as a
		// yyyy-MM-dd string in Locale.CHINA.
		Comment comment = (Comment) this.owner.probationDownloadItemsView.get(position);
		holder.titleText.setText(comment.getAuthor());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",
				Locale.CHINA);
		String dateString = format.format(comment.getTime());

		holder.dateText.setText(dateString);
		holder.contentText.setText(comment.getContent());

		return convertView;
	}

}
