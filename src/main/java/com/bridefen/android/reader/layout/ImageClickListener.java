/*
 * On click, closes a still image element: stamps its end time, tells its controller it is hidden,
 * removes its view from the layout and reports the shown duration.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

import com.bridefen.android.reader.view.AbsoluteLayout;

class ImageClickListener implements View.OnClickListener {
	final ImageElement owner;
	private final AbsoluteLayout layout;

	ImageClickListener(ImageElement imageElement,AbsoluteLayout layout) {
		owner=imageElement;
		this.layout=layout;
	}

	@Override
	public void onClick(View v) {
		owner.endTime=System.currentTimeMillis();
		owner.notifyCallback(false);
		this.layout.removeView(owner.view);
		owner.reportDuration();
	}

}
