/*
 * On click, closes a web element: stamps its end time, tells its controller it is hidden, removes
 * the passed WebView from the layout and reports the shown duration.
 */
package com.bridefen.android.reader.layout;

import android.view.View;
import android.webkit.WebView;

import com.bridefen.android.reader.view.AbsoluteLayout;

class WebClickListener implements View.OnClickListener {
	final WebElement owner;
	private final AbsoluteLayout layout;
	private final WebView webView;

	WebClickListener(WebElement webElement,AbsoluteLayout layout,WebView view) {
		owner=webElement;
		this.layout=layout;
		webView=view;
	}

	@Override
	public void onClick(View v) {
		owner.endTime=System.currentTimeMillis();
		owner.notifyCallback(false);
		this.layout.removeView(webView);
		owner.reportDuration();
	
	}

}
