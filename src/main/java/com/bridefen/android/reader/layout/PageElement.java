/*
 * Shows one page of a group, but only while the page's rotation equals the group's target index.
 * It adds the page's section pictures and text boxes to the shared layout and records the added
 * children, so removeViews can take exactly those off again.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Page;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.util.ArrayList;

/**
 * One page of a group: its pictures and texts, shown while the group has it selected.
 */
public class PageElement extends PageItem {

	private final Page page;

	private final GroupElement group;

	public PageElement(Page page, GroupElement group) {
		this.page = page;
		this.group = group;
	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout, LayoutData data, Caption caption) {
		// A fresh list, so views from an earlier showing are dropped; showViews appends to it.
		setViews(new ArrayList());
		showViews(context, layout, data, caption);
		return true;
	}

	public void showViews(Context context, AbsoluteLayout layout, LayoutData data, Caption caption) {
		if (page.getRotation() != group.getTargetIndex()) {
			return;
		}
		// Children already present belong to other items; this page's views are taken from index
		// first onward, e.g. 5 children before and 3 added gives 5 to 7.
		int first = layout.getChildCount();
		for (Section section : page.getSections()) {
			new ImgLayoutItem(section).loadImage(context, layout, data, caption);
		}
		for (ImageElement text : page.getImages()) {
			new TextElement(text).showIn(context, layout, data, caption);
		}
		for (int i = first; i < layout.getChildCount(); i++) {
			getViews().add(layout.getChildAt(i));
		}
	}

	public void removeViews(Context context, AbsoluteLayout layout, LayoutData data, Caption caption) {
		clearViews(layout);
		getViews().clear();
	}
}
