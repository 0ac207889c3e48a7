package com.bridefen.android.reader.layout;

import android.content.Context;
import android.webkit.WebView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.Region;
import com.bridefen.android.reader.view.AbsoluteLayout;

import java.net.URLEncoder;

public class WebElement extends TrackedElement {

	public WebElement(Region region, PageController controller) {
		super(region, controller);

	}

	@Override
	public boolean showIn(Context context, AbsoluteLayout layout,
			LayoutData listener, Caption pageInfo) {
		startTime = System.currentTimeMillis();
		this.context = context;
		WebView view = new WebView(context);
		String url = null;
		// Outside single-book mode the link goes through the redirect only when the href and both
		// package and user ids are known; otherwise the raw href is loaded.
		if (Reader.appMode == null || !Reader.appMode
				.equalsIgnoreCase(("singlebook"))) {
			if (Reader.packageId != null && Reader.userId != null && item.getHref() != null) {
				url = context.getString(R.string.http_prefix)+context.getString(R.string.link_redirects) +
						URLEncoder.encode(item.getHref())+"&appcode="+context.getString(R.string.app_code)+"&pkgid="+
				Reader.packageId+"&uid="+Reader.userId;
			}
		} else {
			// Single-book mode uses the redirect when an href is present, without app or user parameters.
			if (item.getHref() != null) {
				url = context.getString(R.string.http_prefix)+context.getString(R.string.link_redirects) +
						URLEncoder.encode(item.getHref());
			}
		}
		
		if (url != null) {
			view.loadUrl(url);
		} else {
			// With no redirect URL and a null href, the WebView is left empty.
			if (item.getHref() != null) {
				view.loadUrl(item.getHref());
			}
		}
		view.setOnClickListener(new WebClickListener(this,layout,view) );

		android.widget.AbsoluteLayout.LayoutParams LayoutParams = this.createLayoutParams(
				listener, item.getScrollX(), item.getScrollY(), item.getLayer(),
				item.getZoom());
		layout.addView(view, LayoutParams);

		return true;
	}

}
