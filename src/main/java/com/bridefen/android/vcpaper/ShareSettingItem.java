/*
 * Builds one row of the share settings screen for a single platform ID by inflating the row layout
 * and keeping its icon, name and switch. refresh sets the switch from whether the platform is
 * valid and then attaches ShareSwitchListener. setAuthorized, driven by that listener, either
 * starts authorization or removes the account. Both methods store the platform they look up in the
 * activity's shared platform field, so it holds whichever item ran last.
 */
package com.bridefen.android.vcpaper;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.pad.widget.MySwitch;
import com.bridefen.share.ShareHelper;

public class ShareSettingItem {
	final ShareSettingActivity activity;
	LinearLayout container;
	private int platform;
	ImageView icon;
	TextView nameView;
	MySwitch switchView;

	@SuppressLint("InflateParams")
	public ShareSettingItem(ShareSettingActivity activity, int platform) {
		this.activity = activity;
		container  =null ;
		this.platform = platform;
		container= (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.vc_reader_item_setting_share, null);
		this.icon = (ImageView) this.container.findViewById(R.id.share_setting_icon);
		this.nameView = (TextView) this.container.findViewById(R.id.share_setting_name);
		this.switchView = (MySwitch) this.container.findViewById(R.id.share_setting_switch);
	}
	
	final void setAuthorized(boolean authorize) {
		activity.platform = ShareHelper.getPlatform(activity.getApplicationContext(), platform);
		if (authorize){
			// The listener's callbacks post refresh back to this item, which resets the switch to
			// match the outcome.
			activity.platform.setPlatformActionListener(new SharePlatformListener(this));
			activity.platform.authorize();
		}else if( activity.platform != null ){
			activity.platform.removeAccount();
			switchView.setChecked(false);
		}
	}
	
	final void refresh() {
		activity.platform = ShareHelper.getPlatform(activity.getApplicationContext(), platform);
		if (activity.platform != null && activity.platform.isValid()){
			switchView.setChecked(true);
		}else{
			switchView.setChecked(false);
		}
		switchView.setOnCheckedChangeListener(new ShareSwitchListener(this));
	}
}
