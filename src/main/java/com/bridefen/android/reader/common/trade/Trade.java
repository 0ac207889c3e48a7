/*
 * Activity that shows a web page in a narrow window docked to the right edge, with a title label,
 * back and forward buttons and an exit button. onCreate sizes the window, reads the page address
 * from the starting intent, configures zoom and JavaScript on the WebView, and loads the page.
 * Separate listener objects are attached to the buttons: the back and forward listeners drive the
 * WebView history, and a chrome client updates the title and the buttons' enabled look as pages
 * arrive.
 */
package com.bridefen.android.reader.common.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.LayoutConfig;

public class Trade extends Activity{
    					
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade);
		WindowManager.LayoutParams winLayoutParam=this.getWindow().getAttributes();
		winLayoutParam.height=LayoutConfig.screenHeight;
		winLayoutParam.width=(int) (LayoutConfig.screenWidth*0.9);
		this.getWindow().setAttributes(winLayoutParam);
		this.getWindow().setGravity(Gravity.RIGHT);
		Intent intent=this.getIntent();
		Bundle bundle=intent.getExtras();
		
		// The page address comes from the "url" extra of the intent that started this activity.
		String url=bundle.getString("url");
		
		
		TextView title=(TextView) findViewById(R.id.title);
		Button exit=(Button) findViewById(R.id.exit);
		Button goButton=(Button) findViewById(R.id.go);
		Button backButton=(Button) findViewById(R.id.back);
		final WebView webView=(WebView) findViewById(R.id.webView);
		// Both navigation buttons start with their disabled look; TradeChromeClient switches them
		// once a page title arrives and history is known.
		backButton.setBackgroundResource(R.drawable.back_trade_cannot);
		goButton.setBackgroundResource(R.drawable.go_trade_cannot);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setInitialScale(100);
		// Setting a WebViewClient whose override check returns the default false keeps clicked
		// links loading inside this WebView instead of handing them to an external browser.
		webView.setWebViewClient(new WebViewClient(){@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url){
				return super.shouldOverrideUrlLoading(webView, url);
			}
		});
		webView.setWebChromeClient(new TradeChromeClient(this,title,backButton,goButton));
		webView.loadUrl(url);
		// The touch listener only changes the exit button's image; the click listener is what
		// closes the activity.
		exit.setOnTouchListener(new ExitTouchListener(this,exit));
		exit.setOnClickListener(new ExitClickListener(this));
		goButton.setOnClickListener(new ForwardClickListener(this,webView));
		backButton.setOnClickListener(new BackClickListener(this,webView));
	}
	
	
}
