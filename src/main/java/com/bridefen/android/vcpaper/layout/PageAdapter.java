/*
 * Presents a run of an interaction's pages as list rows, each rendered by a PaperBlockView, with
 * an optional header layer as row 0. The first record supplies the page range: its author is the
 * first page and its date the last.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.content.Record;

import java.util.List;

/**
 * 按页码范围提供页面视图，有头部视图时放在第一位。
 * */
public class PageAdapter extends BaseAdapter {

	private Context context;

	private List items;
	private Interaction page;
	private int startPage;
	private int pageCount;
	private LayoutData layoutInfo;
	private Caption pageInfo;
	private int headerOffset;
	private AbsoluteLayout headerLayer;

	public PageAdapter(Context context, LayoutData layoutData, Interaction page, 
			List items, Caption pageinfo, AbsoluteLayout headerLayer) {

		this.context = context;
		this.page = page;
		this.items = items;
		this.pageInfo = pageinfo;

		// 页码范围从第一条记录上取
		this.startPage = Integer.parseInt(((Record) items.get(0)).getAuthor());
		this.setPageCount(Integer.parseInt(((Record) items.get(0)).getDate()));
		this.layoutInfo = layoutData;
		this.headerLayer = headerLayer;
		if (headerLayer != null)
			this.headerOffset = 1;
	}

	@Override
	public int getCount() {

		int count = 0;
		// Counts pages from start to last inclusive, plus the header: start 3 and last 7 with a
		// header give 7 - 3 + 1 + 1 = 6 rows.
		count = getPageCount() - this.startPage + 1 + this.headerOffset;
		return count < 0 ? 0 : count;	// 排除startPage越界的情况
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View root = null;

		if (this.headerOffset == 1 && position == 0) {
			root = this.headerLayer;
		}
		else {
			PaperBlockView block = null;
			if (convertView == null) {
				block = new PaperBlockView(context);
				convertView = block;
				// The tag is the view itself, so on reuse getTag returns the same PaperBlockView.
				convertView.setTag(convertView);
			}
			else {
				block = (PaperBlockView) convertView.getTag();
			}
	
			if (block == null) {
				block = new PaperBlockView(context);
			}
			// Maps row position to page number: with a header and start 3, row 1 renders page 3.
			block.render(page, layoutInfo, position + startPage- headerOffset, items, pageInfo);
			root = block;
		}

		return root;
	}
	
	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}


	public boolean hasPageAfter(int currentPageIndex) {
		// True while the zero-based index is below last minus start: start 3 and last 7 give true
		// for index 3 and false for 4.
		return this.pageCount - this.startPage > currentPageIndex;
	}
}
