/*
 * Keeps link navigation inside the help screen's WebView. Every clicked URL is loaded into the
 * owner's webView, and true is returned so the system does not handle it elsewhere.
 */
package com.bridefen.android.pad.screen.setting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {

	final HelpFragment owner;
	
	HelpWebViewClient(HelpFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.owner.webView.loadUrl(url);
		return true;
	}
}
