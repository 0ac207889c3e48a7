/*
 * Opens the news search screen from the sliding menu's context, which must be an Activity for the
 * transition cast, with a slide-in from the left and no exit animation.
 */
package com.bridefen.android.vcpaper.layout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.vcpaper.SearchNewsActivity;

/** 
 * 包括：搜索【响应函数】
 */
class SearchClickListener implements View.OnClickListener {
	final SlidingMenuHelper owner;
	
	SearchClickListener(SlidingMenuHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent= new Intent(owner.context, SearchNewsActivity.class);
		owner.context.startActivity(intent);		
		((Activity)owner.context).overridePendingTransition(R.anim.push_left_in, 0);
		
	}
}
