/*
 * Click handler that moves the WebView it was given one entry forward in its browsing history
 * whenever the attached view is clicked.
 */
package com.bridefen.android.reader.common.trade;

import android.view.View;
import android.webkit.WebView;

class ForwardClickListener implements View.OnClickListener{
	private final WebView webView;
	final Trade trade;
	ForwardClickListener(Trade trade, WebView webView) {
		super();
		this.trade=trade;
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		webView.goForward();
	}
}
