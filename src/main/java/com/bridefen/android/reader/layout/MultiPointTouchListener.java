/*
 * Touch handler that drags an AbsoluteLayout along one axis, keeping running totals of how far it
 * has scrolled. While it scrolls it tells the reader's scroll and page containers not to
 * intercept. On off-axis moves it lets them intercept again, so they can take the gesture. A touch
 * that ends within 200 ms of going down becomes a click.
 */
package com.bridefen.android.reader.layout;

import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.view.AbsoluteLayout;

/**
 * Scrolls the layout with one touch point along the configured direction.
 */
public class MultiPointTouchListener implements View.OnTouchListener 
{

	static final int MODE_NONE = 0;

	static final int MODE_DRAG = 1;

	static final int MODE_ZOOM = 2;

	static final float MIN_SCALE = 1.0f;

	static final float MAX_SCALE = 3.0f;

	static final float SCALE_THRESHOLD = 0.3f;

	public static String TAG = "MulitPointTouchListener";

	/**
	 * Only MODE_NONE, at start, and MODE_DRAG, set on ACTION_DOWN, are ever assigned.
	 */
	int pointerState = MODE_NONE;

	PointF lastTouch = new PointF();

	float scale = 1.0f;

	/**
	 * 1 scrolls vertically and 2 horizontally; any other value never scrolls.
	 */
	private int direction;
	private int maxScrollX;
	private int maxScrollY;
	private AbsoluteLayout layout;
	private int deltaX;
	private int deltaY;

	private int totalDeltaY;

	private int totalDeltaX;
	private long downTime=System.currentTimeMillis();

	public MultiPointTouchListener(AbsoluteLayout layout)
	{
		this.layout = layout;
	}

	public boolean onTouch(View v, MotionEvent event)
	{
		
		System.out.println("outouch...");
		
		// Masking strips the pointer index, so ACTION_POINTER_UP matches for any finger.
		switch (event.getAction() & MotionEvent.ACTION_MASK)
		{
		// put one finger
			case MotionEvent.ACTION_DOWN:
			{
				Log.v(TAG, "acton_down");
				
				downTime=System.currentTimeMillis();
				
				lastTouch.set(event.getX(), event.getY());

				pointerState = MODE_DRAG;

			}
				break;

			// Up, cancel and pointer-up fall through into one branch. In drag mode that branch
			// clears the last move delta; the running totals are updated while moving.
			case MotionEvent.ACTION_UP:
				Log.v(TAG, "action_up");
			case MotionEvent.ACTION_CANCEL:
				Log.v(TAG, "cancle");
				
			case MotionEvent.ACTION_POINTER_UP:
			{
				Log.v(TAG, "action_pointer_up");
				if (pointerState == MODE_DRAG)
				{
					deltaY = 0;

					deltaX = 0;
				}
				
				// a short touch counts as a click
				if((System.currentTimeMillis()-downTime)<200){
					// Cancel and pointer-up share this branch, so a quick one clicks too.
					// Returning here skips the intercept request below.
					v.performClick();
					
					return true;
				}
				
				
				

				((Reader) v.getContext()).scrollContainer.requestDisallowInterceptTouchEvent(true);
				((Reader) v.getContext()).pageContainer.requestDisallowInterceptTouchEvent(true);
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{

				Log.v(TAG, "action_mvoe");

				if (pointerState == MODE_DRAG)
				{

					// Deltas are last minus current: moving the finger up from y 300 to y 260
					// gives deltaY 40 and scrollBy(0, 40).
					deltaY = (int) (lastTouch.y - event.getY());

					deltaX = (int) (lastTouch.x - event.getX());

					// Scrolling stops once the running total reaches the maximum. The totals grow
					// with every scroll step.
					if (direction == 1 && Math.abs((int) (lastTouch.y - event.getY())) > Math
							.abs((int) (lastTouch.x - event.getX())))
					{
						// Vertical mode needs strictly more vertical than horizontal travel; a tie
						// falls to the last branch.
						deltaX = 0;
						if (maxScrollY <= totalDeltaY)
						{
							return false;
						}
						layout.scrollBy(0, deltaY);
						totalDeltaY += deltaY;
						// The anchor moves only after a real scroll, so off-axis travel is
						// measured from the last scrolled point.
						lastTouch.x = event.getX();
						lastTouch.y = event.getY();
						
					}
					else if (direction == 2 && Math.abs((int) (lastTouch.y - event.getY())) < Math
							.abs((int) (lastTouch.x - event.getX())))
					{
						deltaY = 0;
						if (maxScrollX <= totalDeltaX)
						{
							// Returning false at the cap leaves the parents' intercept request as
							// the previous event set it.
							return false;
						}
						else
						{
							layout.scrollBy(deltaX, 0);
							totalDeltaX += deltaX;
							lastTouch.x = event.getX();
							lastTouch.y = event.getY();
							
						}

					}
					
					else
					{
						// Off-axis movement scrolls nothing and, below, hands the gesture back to
						// the parent containers.
						deltaX = 0;
						deltaY = 0;
					}
					
					// These casts require the view's context to be a Reader.
					if (deltaX==0&&deltaY==0)
					{
						((Reader) v.getContext()).scrollContainer.requestDisallowInterceptTouchEvent(false);
						((Reader) v.getContext()).pageContainer.requestDisallowInterceptTouchEvent(false);
					}
					else
					{
						
						((Reader) v.getContext()).scrollContainer
								.requestDisallowInterceptTouchEvent(true);
						((Reader) v.getContext()).pageContainer
								.requestDisallowInterceptTouchEvent(true);
					}
				}
			}
				break;
		}
		return true;
	}

	public void setDirection(int direction)
	{
		this.direction = direction;
	}

	public void setMaxScrollX(int max)
	{
		this.maxScrollX = max;
	}

	public int getMaxScrollX()
	{
		return maxScrollX;
	}

	public void setMaxScrollY(int maxScrollY)
	{
		this.maxScrollY = maxScrollY;
	}

	public int getMaxScrollY()
	{
		return maxScrollY;
	}
}
