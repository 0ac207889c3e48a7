/*
 * GIF view whose frames are stepped by horizontal swipes. Touches go to a GestureDetector, and
 * each drag that is wider than tall moves one frame forward or back, wrapping at either end, then
 * posts a redraw message. The view's size comes only from setShowDimension, which onMeasure
 * reports as is.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.mainfile.Reader;

public class GestureGifView extends GifView implements GestureDetector.OnGestureListener,
		View.OnTouchListener {
	private GestureDetector gestureDetector;
	private int pageIndex;

	/**
	 * Set on the first frame step of a gesture and cleared in onDown, so one drag steps at most
	 * one frame.
	 */
	private boolean frameStepped;

	private int measuredHeight;

	private int measuredWidth;

	private Context context;

	public GestureGifView(Context context, String path, String fileName) {
		super(context, path, fileName);
		System.out.println("www");
		pageIndex = 0;
		gestureDetector = new GestureDetector(this);
		this.context = context;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Reader reader = null;
		if (context instanceof Reader) {

			reader = (Reader) context;

		}

		// Inside the reader, the scroll and page containers are told not to intercept, and onTouch
		// always returns true, so the whole swipe reaches the detector instead of turning the
		// page.
		if (reader != null) {

			reader.scrollContainer
					.requestDisallowInterceptTouchEvent(true);
			reader.pageContainer
					.requestDisallowInterceptTouchEvent(true);
		}

		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		frameStepped = false;
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Message msg;
		boolean flag;
		flag = false;
		if (frameStepped
				|| Math.abs(e2.getX() - e1.getX()) <= Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		frameStepped = true;
		// Example with 5 frames: at index 4 a rightward drag wraps to frame 0, and at index 0 a
		// leftward drag goes to frame 4.
		if (e2.getX() > e1.getX())
		{
			// 右滑

			if (pageIndex == decoder.getFrameCount() - 1) {
				currentImage = decoder.getFrameImage(0);
				pageIndex = 0;
			}else{
				pageIndex++;
				currentImage = decoder.getFrameImage(pageIndex);
			}

		} else {
			// 左滑
			if (pageIndex == 0) {
				currentImage = decoder.getFrameImage(decoder.getFrameCount()-1);
				pageIndex = decoder.getFrameCount()-1;
			}else{
				pageIndex--;
				currentImage = decoder.getFrameImage(pageIndex);
			}

		}
		// decoder, currentImage and redrawHandler are inherited from GifView; true is returned
		// only when a redraw message was posted.
		if(redrawHandler!=null){
			
			msg=redrawHandler.obtainMessage();
			redrawHandler.sendMessage(msg);
			flag=true;
			
			}
		return flag;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}
	
	@Override
	public void setShowDimension(int w, int h)
	  {
		this.measuredHeight=h;
		this.measuredWidth=w;
	    super.setShowDimension(w, h);
	  }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both sizes are 0 until setShowDimension has been called.
		this.setMeasuredDimension(measuredWidth, measuredHeight);


	}

}
