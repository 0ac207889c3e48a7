/*
 * Draws one dot per adapter page and fills the dot of the selected page in white. setViewPager
 * registers the indicator as the pager's page change listener. Each pager event is passed on to an
 * optional second listener, and onPageSelected also records the current page and redraws.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A row of dots under a pager, the current page's dot filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private ViewPager pager;

	private ViewPager.OnPageChangeListener listener;

	private int current;

	public CirclePageIndicator(Context context) {
		super(context);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		// This replaces any listener the pager already had, so other code that needs the pager's
		// events must register through setOnPageChangeListener.
		pager.setOnPageChangeListener(this);
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		listener = l;
	}

	public void onPageRequested(int page) {
		pager.setCurrentItem(page);
	}

	public void showPage(ViewPager viewPager, int page) {
		setViewPager(viewPager);
		onPageRequested(page);
	}

	/**
	 * After release, onDraw draws nothing and onPageRequested must not be called.
	 */
	public void release() {
		pager = null;
	}

	public void refresh() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (pager == null || pager.getAdapter() == null) {
			return;
		}
		int count = pager.getAdapter().getCount();
		// The dots are as tall as the view; their centres are 3r apart and the row spans (3 *
		// count - 1) * r. With a width of 100, a height of 10 and 3 pages, r is 5, the row spans
		// 40 and the centres fall at 35, 50 and 65.
		float r = getHeight() / 2f;
		float x = (getWidth() - (count * 3 - 1) * r) / 2 + r;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x + i * 3 * r, r, r, paint);
		}
	}

	public void onPageScrolled(int position, float offset, int offsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, offset, offsetPixels);
		}
	}

	public void onPageSelected(int position) {
		current = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
