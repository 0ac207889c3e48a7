/*
 * List adapter for at most ten books, each row drawn and filled by a DownloadItemHolder. setBooks
 * replaces the contents, and getView binds the row's book.
 */
package com.bridefen.android.pad.screen.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.models.Book;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private Context context;

	public DownloadAdapter(Context context) {
		super();
		this.context = context;
	}

	// Replaces the items with at most the first 10 entries of the given list.
	public void setBooks(List shelfItems) {
		
		if(items != null) {
			items.clear();
			int startIndex = 0;
			// startIndex holds the end of the copied range: 25 entries give 10, and 4 entries give
			// 4.
			if(shelfItems.size() >= 10) {
				startIndex = 10;
			} else {
				startIndex = shelfItems.size();
			}
			List subShelfItems = shelfItems.subList(0, startIndex);
			// addAll copies the sublist's elements into items, so the adapter does not keep a view
			// over the caller's list.
			items.addAll(subShelfItems);
		}else{
			items = null;
		}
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
		DownloadItemHolder viewHolder = null;
		// A recycled row carries its holder in its tag, so only new rows are inflated.
		if (convertView == null) {
			viewHolder = new DownloadItemHolder(context);
			convertView = viewHolder.createView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DownloadItemHolder) convertView.getTag();
		}
		// position must be below getCount, which is at most ten.
		Book googleBooks = (Book) items.get(position);
		viewHolder.bind(googleBooks);
		return convertView;
	}
}
