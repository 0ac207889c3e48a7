/*
 * Stacks the adapter's views in one column, each a third of the view's height, and shows the
 * selected one by scrolling vertically. setSelection marks exactly one child selected and scrolls;
 * selectNext, run by the timer handler, moves on by one and then tells the listener, while the
 * initial selection made by setAdapter tells nobody.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A column of thumbnails, three to a height; a timer selects the next one (wrapping), keeps it
 * in view and tells the listener.
 */
public class ScrollView extends AdapterView<Adapter> {

	private static final int VISIBLE_ITEMS = 3;

	Handler autoScrollHandler;

	long autoScrollDelay = 5000L;

	int selection;

	private Adapter adapter;

	private OnSelectionChangedListener selectionListener;

	public ScrollView(Context context) {
		super(context);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		for (int i = 0; i < adapter.getCount(); i++) {
			addViewInLayout(adapter.getView(i, null, this), i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		}
		setSelection(0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return getChildAt(selection);
	}

	@Override
	public void setSelection(int position) {
		if (getChildCount() == 0) {
			return;
		}
		// Wraps past the last child: with 5 children, position 5 becomes 0.
		selection = position % getChildCount();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == selection);
		}
		int itemHeight = getHeight() / VISIBLE_ITEMS;
		// Scrolls so the selection is the top row, clamped so the last three rows fill the view:
		// with 5 children and height 300, selection 4 gives min(4, 2) = 2, scrollY 200, rows 2 to
		// 4 shown; with fewer than 3 children the scroll stays 0.
		scrollTo(0, Math.max(0, Math.min(selection, getChildCount() - VISIBLE_ITEMS)) * itemHeight);
	}

	public void setOnPageChangedListener(OnSelectionChangedListener listener) {
		selectionListener = listener;
	}

	/** One timer tick: selects the next thumbnail and tells the listener. */
	void selectNext() {
		setSelection(selection + 1);
		// The listener gets the position after wrapping.
		if (selectionListener != null) {
			selectionListener.onSelectionChanged(getSelectedView(), selection);
		}
	}

	public void setAutoScrollDelay(int delay) {
		autoScrollDelay = delay;
	}

	public void startAutoScroll() {
		stopAutoScroll();
		autoScrollHandler = new ScrollStepHandler(this);
		autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(0), autoScrollDelay);
	}

	public void stopAutoScroll() {
		if (autoScrollHandler != null) {
			autoScrollHandler.removeMessages(0);
		}
		autoScrollHandler = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		// Each child is measured to the full width and exactly a third of the height.
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() / VISIBLE_ITEMS, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int itemHeight = (bottom - top) / VISIBLE_ITEMS;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * itemHeight, right - left, (i + 1) * itemHeight);
		}
	}
}
