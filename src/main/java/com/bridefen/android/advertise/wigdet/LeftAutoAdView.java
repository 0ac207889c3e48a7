/*
 * Lays each adapter view out one view-width to the right of the one before and moves between them
 * by scrolling, a Scroller animating each slide. computeScroll commits the new page only when the
 * slide ends, so the switch listener hears of a page once it is fully shown. A handler started
 * when the window becomes visible and stopped on hiding or detach drives the timed slides through
 * scrollToPage.
 */
package com.bridefen.android.advertise.wigdet;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Ads side by side in one row, one page wide each; a timer slides to the next page and from the
 * last back to the first. Without auto clip the neighbours may be drawn beyond the view's bounds.
 */
public class LeftAutoAdView extends AdapterView<Adapter> {

	Handler autoScrollHandler;

	long autoScrollDelay = 5000L;

	int currentPage;

	/**
	 * The page a running slide heads for; -1 when none is pending.
	 */
	private int pendingPage = -1;

	private Adapter adapter;

	private final Scroller scroller;

	private OnIndexChangedListener switchListener;

	public LeftAutoAdView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	public void setInterval(int interval) {
		autoScrollDelay = interval;
	}

	public void setAutoClip(boolean clip) {
		setClipChildren(clip);
	}

	public void setOnSwitchListener(OnIndexChangedListener listener) {
		switchListener = listener;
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
			// Every item is built at once and kept as a child, with null passed as convertView.
			addViewInLayout(adapter.getView(i, null, this), i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), true);
		}
		currentPage = 0;
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		return getChildAt(currentPage);
	}

	@Override
	public void setSelection(int position) {
		scrollToPage(position);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < getChildCount(); i++) {
			// Child i spans x from i*width to (i+1)*width, so scrolling by one width shows the
			// next page; with 3 children at width 400 the last starts at x 800.
			getChildAt(i).layout(i * width, 0, (i + 1) * width, bottom - top);
		}
	}

	/** Slides to the page (wrapping past the last); ignored while a slide is running. */
	final void scrollToPage(int page) {
		if (getChildCount() == 0 || !scroller.isFinished()) {
			return;
		}
		// The modulo wraps: with 3 pages at width 400, showing page 2 (scrollX 800), asking for
		// page 3 gives 0, so distance is -800 and the slide runs back to the start. Duration
		// equals the distance in ms, so 400 pixels take 400 ms.
		pendingPage = page % getChildCount();
		int distance = pendingPage * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, distance, 0, Math.abs(distance));
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else if (pendingPage >= 0) {
			int last = currentPage;
			currentPage = pendingPage;
			pendingPage = -1;
			// Only a real change is reported; sliding to the page already shown stays silent.
			if (switchListener != null && last != currentPage) {
				switchListener.onIndexChanged(last, currentPage);
			}
		}
	}

	public void startAutoScroll() {
		// Clearing first keeps a single timer chain running.
		stopAutoScroll();
		autoScrollHandler = new LeftAutoAdHandler(this);
		autoScrollHandler.sendMessageDelayed(autoScrollHandler.obtainMessage(0), autoScrollDelay);
	}

	public void stopAutoScroll() {
		if (autoScrollHandler != null) {
			autoScrollHandler.removeMessages(0);
		}
		autoScrollHandler = null;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			if (getSelectedView() instanceof AdItemView) {
				((AdItemView) getSelectedView()).markVisible();
			}
			startAutoScroll();
		} else {
			// Hiding reports -1 as the new index, so the listener learns nothing is shown.
			if (switchListener != null && getChildCount() > 0) {
				switchListener.onIndexChanged(currentPage, -1);
			}
			stopAutoScroll();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		stopAutoScroll();
		super.onDetachedFromWindow();
	}
}
