/*
 * On click, closes a GIF image element: stamps its end time, tells its controller it is hidden,
 * stops playback, removes the view, then reports the shown duration, which needs endTime set
 * first.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.view.AbsoluteLayout;

class GifClickListener implements View.OnClickListener {
	final ImageElement owner;
	private final AbsoluteLayout layout;

	GifClickListener(ImageElement imageElement,AbsoluteLayout layout) {
		owner=imageElement;
		this.layout=layout;
	}

	@Override
	public void onClick(View v) {
		owner.endTime=System.currentTimeMillis();
		owner.notifyCallback(false);
		((GifView) owner.view).setPlaying(false);
		this.layout.removeView(owner.view);
		owner.reportDuration();
		
	}

}
