/*
 * Lays its children side by side along one axis, each the layout's full size, and pages between
 * them by scrolling the layout itself rather than moving the children. Touch drags scroll it
 * directly. On release, the finger's velocity or the nearest child picks a target, and
 * snapToScreen animates there with a Scroller that computeScroll advances on each draw.
 * currentScreen is the page index that onMeasure, setToScreen and the touch code all scroll from.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A pager of full-size children, horizontal or vertical, that snaps to one child. After a
 * horizontal snap it tells the Reader which page shows.
 */
public class ScrollLayout extends ViewGroup {

	Context context;

	/**
	 * Index of the child in view; the resting scroll offset is this index times the width, or the
	 * height when vertical.
	 */
	int currentScreen;

	/**
	 * Fixed at construction; the XML constructor gives a horizontal pager.
	 */
	private final boolean vertical;

	private final Scroller scroller;

	private VelocityTracker velocityTracker;

	private boolean pagingEnabled = true;

	/**
	 * Last touch coordinate on the paging axis, set on ACTION_DOWN and again on each drag move.
	 */
	private float lastPos;

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, false);
	}

	public ScrollLayout(Context context, boolean vertical) {
		this(context, null, vertical);
	}

	private ScrollLayout(Context context, AttributeSet attrs, boolean vertical) {
		super(context, attrs);
		this.context = context;
		this.vertical = vertical;
		scroller = new Scroller(context);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Re-applies the offset for currentScreen so that a size change keeps the same child in
		// view.
		scrollTo(vertical ? 0 : currentScreen * getMeasuredWidth(), vertical ? currentScreen * getMeasuredHeight() : 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l;
		int h = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i sits at i times the layout's size; with width 480, child 2 spans x 960 to
			// 1440.
			int x = vertical ? 0 : i * w;
			int y = vertical ? i * h : 0;
			child.layout(x, y, x + w, y + h);
		}
	}

	private int size() {
		return vertical ? getHeight() : getWidth();
	}

	private int position() {
		return vertical ? getScrollY() : getScrollX();
	}

	/** Shows child index at once. */
	public void setToScreen(int index) {
		// With no children the bounds are 0 and -1, so the index clamps to 0.
		currentScreen = Math.max(0, Math.min(index, getChildCount() - 1));
		scrollTo(vertical ? 0 : currentScreen * getWidth(), vertical ? currentScreen * getHeight() : 0);
		snapped();
	}

	/** Scrolls to child index. */
	public void snapToScreen(int index) {
		index = Math.max(0, Math.min(index, getChildCount() - 1));
		// The duration is one millisecond per pixel: at width 480, going from scrollX 100 to index
		// 1 gives a delta of 380, animated over 380 ms.
		int delta = index * size() - position();
		scroller.startScroll(getScrollX(), getScrollY(), vertical ? 0 : delta, vertical ? delta : 0, Math.abs(delta));
		boolean changed = index != currentScreen;
		currentScreen = index;
		invalidate();
		// A snap back to the same child does not notify again.
		if (changed) {
			snapped();
		}
	}

	private void snapped() {
		if (!vertical) {
			// Runs at once on the calling thread, not posted; vertical pagers skip this.
			new ScrollLayoutRunnable(this).run();
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			// Keeps asking for redraws until the Scroller reports the animation finished.
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float pos = vertical ? ev.getY() : ev.getX();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastPos = pos;
			return false;
		}
		// Takes the gesture from the children only after a move of more than 20 pixels from the
		// down point, so taps still reach them.
		return pagingEnabled && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(pos - lastPos) > 20;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pagingEnabled) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		float pos = vertical ? ev.getY() : ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastPos = pos;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left gives a positive delta, scrolling toward the next child.
			int delta = (int) (lastPos - pos);
			lastPos = pos;
			scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Velocity is in pixels per second: over 600 rightward or downward goes back a child,
			// over 600 the other way goes forward, and anything slower picks the nearest child.
			velocityTracker.computeCurrentVelocity(1000);
			float v = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
			if (v > 600) {
				snapToScreen(currentScreen - 1);
			} else if (v < -600) {
				snapToScreen(currentScreen + 1);
			} else {
				// Rounds to the nearest child: at width 480, scrollX 700 gives 940 / 480 = 1 and
				// scrollX 730 gives 2. The max(1, ...) avoids dividing by zero before layout.
				snapToScreen((position() + size() / 2) / Math.max(1, size()));
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		// Consumes every event so the rest of the gesture keeps coming here.
		return true;
	}
}
