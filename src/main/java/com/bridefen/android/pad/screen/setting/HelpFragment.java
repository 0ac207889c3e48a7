/*
 * Inflates the help layout, routes the web view's navigation through HelpWebViewClient, and loads
 * the page address held in a string resource.
 */
package com.bridefen.android.pad.screen.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.BaseFragment;

/**
 * The help page shipped in the assets; its links open in the same view.
 */
public class HelpFragment extends BaseFragment {
	WebView webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.fragment_help, null);
		webView = (WebView) parent.findViewById(R.id.help_web);
		// The client is attached before loadUrl, so it is in place from the first page.
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.loadUrl(getString(R.string.help_url));
		return parent;
	}
}
