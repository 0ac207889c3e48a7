/*
 * Chrome client that, each time the WebView reports a page title, shows that title in the label
 * and refreshes the back and forward buttons. Each button gets its enabled image when the WebView
 * can move that way in its history, and its disabled image otherwise, so the buttons track
 * navigation made by links as well as by the buttons.
 */
package com.bridefen.android.reader.common.trade;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;

class TradeChromeClient extends WebChromeClient{
	private final TextView titleView;
	private final Button backButton;
	private final Button forwardButton;
	final Trade trade;
	TradeChromeClient(Trade trade, TextView titleView, Button backButton,
			Button forwardButton) {
		super();
		this.trade=trade;
		this.titleView=titleView;
		this.backButton=backButton;
		this.forwardButton=forwardButton;
	}
	@Override
	public void onReceivedTitle(WebView view, String title){
		titleView.setText(title);
		// History is checked on every title, since a title arrives once per loaded page.
		if(view.canGoBack()==true){
			backButton.setBackgroundResource(R.drawable.back_trade);
		}else{
			backButton.setBackgroundResource(R.drawable.back_trade_cannot);
		}
		if(view.canGoForward()==true){
			forwardButton.setBackgroundResource(R.drawable.go_trade);
		}else{
			forwardButton.setBackgroundResource(R.drawable.go_trade_cannot);
		}
    }
}
