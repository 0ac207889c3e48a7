/*
 * Opens the ad's target link in an activity that handles ACTION_VIEW when the banner image is
 * tapped. A tap before RequestThread has set clickUrl does nothing.
 */
package com.ad.banner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.device.AppLog;

class ClickListener implements View.OnClickListener{
	private final Activity activity;
	final BannerView banner;
	
	ClickListener(BannerView bannerview, Activity context) {
		banner = bannerview;
		activity = context;
	}
	public void onClick(View v) {
		AppLog.debug("--clickUrl--", banner.clickUrl);
		if(null != banner.clickUrl){
			Uri uri = Uri.parse(banner.clickUrl);
			Intent uriIntent = new Intent(Intent.ACTION_VIEW, uri);
			// If no activity can handle the URI, startActivity throws ActivityNotFoundException,
			// which is not caught here.
			activity.startActivity(uriIntent);
		}
	}
}
