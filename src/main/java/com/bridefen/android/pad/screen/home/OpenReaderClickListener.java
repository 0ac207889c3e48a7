/*
 * Starts PaperReader for a result with request code 0, passing MyApplication.channelCode under
 * channel_code and the serialized MyApplication.user under user. The result comes back to the home
 * activity's onActivityResult.
 */
package com.bridefen.android.pad.screen.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.vcpaper.PaperReader;

class OpenReaderClickListener implements View.OnClickListener {
	final HomeActivity activity;

	OpenReaderClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.putExtra("channel_code", MyApplication.channelCode);
		intent.setClass(activity, PaperReader.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("user", MyApplication.user);
		intent.putExtras(bundle);

		activity.startActivityForResult(intent, 0);
	}
}
