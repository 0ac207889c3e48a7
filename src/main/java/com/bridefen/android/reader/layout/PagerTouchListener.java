/*
 * Any touch on the host pager cancels autoplay by clearing host.autoPlayHandler, which
 * AutoPlayHandler checks before rescheduling, and sets syncSwipe. When the context is a Reader it
 * also stops the page and scroll containers from intercepting. The event is always forwarded to
 * the pager and consumed.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

class PagerTouchListener implements View.OnTouchListener {
	final PagerHost host;
	private final Context context;

	PagerTouchListener(PagerHost pagerHost,Context context) {
		host=pagerHost;
		this.context=context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			host.autoPlayHandler = null; // 用户干预后，取消自动播放
			host.syncSwipe = true;
			Reader vreader=null;
			if(context instanceof Reader){
				 vreader=(Reader)context;
			}
			if(vreader!=null){
				vreader.pageContainer.requestDisallowInterceptTouchEvent(true);
				vreader.scrollContainer.requestDisallowInterceptTouchEvent(true);
			}
		} catch (NullPointerException e) {
		}
		// Still reached when the setup above threw a NullPointerException, since that exception is
		// swallowed.
		host.pager.onTouchEvent(event);
		return true;
	}

}
