package com.bridefen.android.advertise.wigdet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.URLDecoder;

/**
 * 广告点击事件的监听
 * 
 */
class AdClickListener implements View.OnClickListener {
	/**
	 * The listener only reads the link URL and uses the layout's Context to start the activity.
	 */
	private final AdItemView adItem;
	final AdLayout layout;
	AdClickListener(AdLayout layout, AdItemView paramAdItemView) {
		this.layout = layout;
		this.adItem = paramAdItemView;
	}

	public void onClick(View paramView) {
		if ((this.adItem.getLinkUrl() == null)
				|| (this.adItem.getLinkUrl().equals("")))
			return;
		Intent localIntent = new Intent();
		localIntent.setAction("android.intent.action.VIEW");
		// The link is stored URL-encoded and decoded before use; the default-charset decode is the
		// deprecated overload.
		String str = URLDecoder.decode(this.adItem.getLinkUrl());
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append("http://www.redirect.example/url.jsp?url=");
		// A scheme is added only when the text contains neither "http" nor "https" anywhere; the
		// result is appended encoded as the query value of the redirect URL.
		if ((!str.contains("http")) && (!str.contains("https")))
			str = "http://" + str;
		localStringBuilder.append(Uri.encode(str));
		Uri localUri = Uri.parse(localStringBuilder.toString());
		localIntent.setData(localUri);
		// No activity may handle the intent, in which case this throws ActivityNotFoundException.
		this.layout.getContext().startActivity(localIntent);
	}
}
