/*
 * Builds a ViewPager for a swipe block, with one AbsoluteLayout per page of the interaction, a
 * circle indicator and optional timed turning. Pages are filled lazily through loadPage, each at
 * most once, with section positions moved into the block's own frame. createView must run first,
 * since it sets the context, data, caption and layout params that loadPage reads. scrollToOffset
 * lets the swipe block move the pager and marks whether the next settled page should be passed
 * back.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsoluteLayout.LayoutParams;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.util.PageAdapter;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.CirclePageIndicator;
import com.bridefen.android.reader.view.PageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The pager of a swipe block's pictures, with its dots and its timed turning.
 */
public class PagerHost {

	ViewPager pager;

	PageIndicator pageIndicator;

	/** Turns the pages while set; a touch clears it. */
	Handler autoPlayHandler;

	/** The next settled page is passed on to the swipe block. */
	boolean syncSwipe;

	int currentPage;

	int previousPage;

	int pageCount;

	Interaction model;

	SwipeElement swipe;

	private List<View> pageLayouts;

	private Context context;

	private LayoutData data;

	private Caption caption;

	private LayoutParams layoutParams;

	public View createView(SwipeElement swipe, Interaction model, Context context, LayoutData data,
			Caption caption, LayoutParams layoutParams) {
		this.swipe = swipe;
		this.model = model;
		this.context = context;
		this.data = data;
		this.caption = caption;
		this.layoutParams = layoutParams;
		pager = new ViewPager(context);
		pageCount = model.getPages().size();
		pageLayouts = new ArrayList<View>();
		for (int i = 0; i < pageCount; i++) {
			pageLayouts.add(new AbsoluteLayout(context));
		}
		// Only the current page and the one after it are built here; an index past the end is
		// ignored by loadPage's bounds check.
		loadPage(currentPage);
		loadPage(currentPage + 1);
		pager.setAdapter(new PageAdapter(pageLayouts));
		pager.setOnTouchListener(new PagerTouchListener(this, context));
		pageIndicator = new CirclePageIndicator(context);
		pageIndicator.setViewPager(pager);
		pageIndicator.setOnPageChangeListener(new PagerPageListener(this));
		// Timed turning starts only when the interaction is enabled with a positive duration; the
		// first message waits the interval in milliseconds.
		if (model.isEnabled() && model.getDuration() > 0) {
			autoPlayHandler = new AutoPlayHandler(this);
			autoPlayHandler.sendMessageDelayed(autoPlayHandler.obtainMessage(0), model.getInterval());
		}
		return pager;
	}

	/** Builds page index once; an index outside the pages does nothing. */
	void loadPage(int index) {
		if (index < 0 || index >= pageCount) {
			return;
		}
		AbsoluteLayout layout = (AbsoluteLayout) pageLayouts.get(index);
		// A layout with children was built already, so a repeated call does not add duplicate
		// pictures.
		if (layout.getChildCount() > 0) {
			return;
		}
		for (Section section : model.getPages().get(index).getSections()) {
			Section placed = new Section();
			// Sections are in page units and the layout x is on screen, so the block's x is
			// divided by the value Reader stores as the scale: section x 300, lp.x 200, scale 2
			// gives 300 - 100 = 200.
			placed.setX(section.getX() - (int) (layoutParams.x / data.getBrightness()));
			placed.setY(section.getY() - (int) (layoutParams.y / data.getBrightness()));
			placed.setWidth(section.getWidth());
			placed.setHeight(section.getHeight());
			placed.setTitle(section.getTitle());
			new ImgLayoutItem(placed).loadImage(context, layout, data, caption);
		}
	}

	/** Moves the pager by offset pages, as the swipe block did. */
	public void scrollToOffset(int offset, boolean userScrolling) {
		// Set even when the target is out of range and the pager does not move.
		syncSwipe = userScrolling;
		// From page 0, an offset of -1 is ignored; from the last page, +1 is ignored.
		if (currentPage + offset >= 0 && currentPage + offset < pageCount) {
			pager.setCurrentItem(currentPage + offset);
		}
	}
}
