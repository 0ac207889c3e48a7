/*
 * Feeds a list of Comment objects to an Android list view, inflating each row once through a
 * CommentViewHolder kept in the row's tag and rebinding it on reuse.
 */
package com.bridefen.android.vcpaper.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.models.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private Context context;
	private List items = new ArrayList();

	public CommentAdapter(Context context) {
		this.context = context;
	}

	public CommentAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Swapping the list does not notify observers; a bound list view redraws only after
	 * notifyDataSetChanged.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? position : null;
	}

	@Override
	public long getItemId(int position) {
		return items != null ? position : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		if (convertView == null) {
			holder = new CommentViewHolder(this.context);
			convertView = holder.createView();

			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in the tag, so no inflation or view
			// lookups repeat.
			holder = (CommentViewHolder) convertView.getTag();
		}

		holder.bind((Comment) items.get(position));
		return convertView;
	}
}
