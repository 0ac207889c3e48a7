package com.bridefen.android.vcpaper.layout;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.UserLoginActivity;
import com.bridefen.android.vcpaper.UserLogoutActivity;

/** 
 * 包括：登录、注销【响应函数】
 */
class LoginToggleListener implements View.OnClickListener {
	/**
	 * Opens logout when a user with a non-empty id is signed in, otherwise opens login, sliding in
	 * from the left.
	 */
	final SlidingMenuHelper owner;

	LoginToggleListener(SlidingMenuHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		 // Both branches need the owner's context to be an Activity, or the cast throws.
		 if(PaperReader.currentUser!=null && !TextUtils.isEmpty(PaperReader.currentUser.getId())){
			 Intent intent = new Intent(owner.context, UserLogoutActivity.class);
			 owner.context.startActivity(intent);		
			 ((Activity)owner.context).overridePendingTransition(R.anim.push_left_in, 0);
		 }else{
			 Intent intent = new Intent(owner.context, UserLoginActivity.class);
			 owner.context.startActivity(intent);		
			 ((Activity)owner.context).overridePendingTransition(R.anim.push_left_in, 0);
		 }
		
	}
}
