/*
 * A vertical scroll view that shares touch gestures with the Reader's page container and reports
 * quick taps. Each move is compared with the last recorded touch point. Mostly horizontal moves,
 * and vertical pulls beyond the top or bottom edge, release the gesture to the parent and are not
 * consumed. Other events stop the parent from intercepting. A release at exactly the press Y
 * within 100 ms calls the tap listener. onInterceptTouchEvent passes down and up events through
 * onTouchEvent, so the press point and time are recorded even when a child takes the touch.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.bridefen.android.reader.layout.DismissCallback;
import com.bridefen.android.reader.mainfile.Reader;

public class TapScrollView extends ScrollView {
	PointF lastTouch = new PointF();
	private Reader reader;
	float downY = 0;
	long downTime = 0;
	private DismissCallback tapListener;

	public TapScrollView(Context context) {
		super(context);
		if (context instanceof Reader)
			reader = (Reader) context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Horizontal drags and drags past either scroll edge go to the parent
			if ((int) Math.abs(event.getY() - lastTouch.y) < (int) Math
					.abs(event.getX() - lastTouch.x)) {
				if (reader != null) {
					reader.pageContainer.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}

			// At scroll position 0, a finger moving down (Y increasing) cannot scroll any further.
			if (getScrollY() == 0 && event.getY() > lastTouch.y) {
				if (reader != null) {
					reader.pageContainer.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}

			// Bottom edge: the visible bottom has reached the scroll range and the finger is
			// moving up.
			if (getScrollY() + getHeight() >= computeVerticalScrollRange()
					&& event.getY() < lastTouch.y) {

				if (reader != null) {
					reader.pageContainer.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}

		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			downTime = System.currentTimeMillis();
		}
		if (event.getAction() == MotionEvent.ACTION_UP
				&& tapListener != null) {
			// Y is compared for exact equality, so even one pixel of vertical drift means the
			// release is not a tap.
			if (downY == event.getY()
					&& System.currentTimeMillis() - downTime < 100) 
				tapListener.onDismiss();
				
		}
		// The point is stored after the checks, so the next move is measured against this event.
		lastTouch.set(event.getX(), event.getY());
		if (reader != null) {
			reader.pageContainer.requestDisallowInterceptTouchEvent(true);
		}
		 return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		boolean b = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN
				| event.getAction() == MotionEvent.ACTION_UP)
			onTouchEvent(event);

		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// A move with no vertical change is left to the children.
			if (event.getY() == lastTouch.y)
				return false;
			if ((int) Math.abs(event.getY() - lastTouch.y) < (int) Math
					.abs(event.getX() - lastTouch.x)) {
				if (reader != null) {
					reader.pageContainer.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}

			if (getScrollY() == 0 && event.getY() > lastTouch.y) {
				if (reader != null) {
					reader.pageContainer.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}

			if (getScrollY() + getHeight() >= computeVerticalScrollRange()
					&& event.getY() < lastTouch.y) {

				if (reader != null) {
					reader.pageContainer.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
			// Only a vertical move that can still scroll is intercepted, which takes the gesture
			// away from the child views.
			b = true;
		} else {

			// Every non-move event resets the reference point.
			lastTouch.set(event.getX(), event.getY());
			if (reader != null) {
				reader.pageContainer.requestDisallowInterceptTouchEvent(true);
			}

		}
		return b;
	}

	public void setTapListener(DismissCallback tapListener) {
		this.tapListener = tapListener;
	}

}
