/*
 * Feeds the store fragment's books list to a grid and creates BookItem views only when no recycled
 * view is offered.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.models.Book;

public class BookGridAdapter extends BaseAdapter {
	final StoreFragment fragment;

	public BookGridAdapter(StoreFragment fragment,
			Context context) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// A null list gives zero cells, so the grid stays empty until a load fills books.
		return fragment.books == null ? 0 : fragment.books.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.books == null ? null : fragment.books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookItem item;
		if (convertView == null) {
			item = new BookItem(fragment.getActivity());
			// The item stores itself as its tag, so a recycled convertView leads back to the same
			// BookItem.
			item.setTag(item);
			convertView = item;
		} else {
			item = (BookItem) convertView.getTag();
		}

		Book content = (Book) fragment.books.get(position);
		item.bindContent(content);

		// A new listener is set on every bind, so a reused cover opens the content now at this
		// position.
		item.cover.setOnClickListener(new BookItemClickListener(this, item));
		return convertView;
	}

}
