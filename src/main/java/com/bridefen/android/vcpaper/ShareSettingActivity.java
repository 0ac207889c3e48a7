/*
 * Builds the share-settings screen from the platform id strings in Reader.sharePlatforms, making
 * one ShareSettingItem row per id and keeping the rows whose container is not null. Known ids get
 * their icon, name and a switch tagged with the id. Kept rows are stored in shareItems under the
 * id as a string, then added to the layout and refreshed. onActivityResult looks up the row for
 * pendingPlatform in that map and refreshes it, and does nothing when no row matches.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;

import java.util.HashMap;

public class ShareSettingActivity extends Activity {
	/**
	 * Keys are platform ids as strings; values are ShareSettingItem rows.
	 */
	private HashMap shareItems;
	/**
	 * Platform id whose row onActivityResult refreshes.
	 */
	private int pendingPlatform;
	private LinearLayout shareLayout;

	private Button backButton;
	private Button rightButton;
	private TextView titleText;

	Platform platform;

	public ShareSettingActivity() {
		this.shareItems = new HashMap();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vc_reader_share_config);
		getWindow()
				.setFlags(LayoutParams.FLAG_FULLSCREEN,
						LayoutParams.FLAG_FULLSCREEN);
		// Order matters: initViews finds titleText, which setupTitle then writes.
		initViews();
		setupTitle();
		initData();
	}

	public void initViews() {
		backButton = (Button) findViewById(R.id.newsfavilatelisttitle_back);
		backButton.setVisibility(View.VISIBLE);
		rightButton = (Button) findViewById(R.id.newsfavilatelisttitle_rightbtn);
		rightButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.newsfavilatelisttitle_title);
		shareLayout = (LinearLayout) findViewById(R.id.setting_share_layout);
		backButton.setOnClickListener(new ShareSettingBackListener(this));

		addShareItems();
	}

	private void addShareItems() {
		// Without a platform list the default one of the share dialog is used. Ids 1, 2 and 7 map
		// to null views below, so they get no row.
		if (Reader.sharePlatforms == null) Reader.sharePlatforms=new String[]{"1","2","4","5","6","7","9","10"};
		int i = 0;
		for (int j = Reader.sharePlatforms.length; i < j; i++) {
			// Each entry must parse as an integer, or parseInt throws NumberFormatException.
			ShareSettingItem shareItem = new ShareSettingItem(this, Integer.parseInt(Reader.sharePlatforms[i]));
			switch (Integer.parseInt(Reader.sharePlatforms[i])) {
			case 2:
				shareItem.container = null;
				break;
			case 5:
				shareItem.icon.setBackgroundResource(R.drawable.ssdk_oks_classic_qzone);
				shareItem.nameView.setText(getString(R.string.qzone));
				// The switch is tagged with the platform id.
				shareItem.switchView.setTag(Integer.valueOf(5));
				break;
			case 6:
				shareItem.icon.setBackgroundResource(R.drawable.ssdk_oks_classic_qq);
				shareItem.nameView.setText(getString(R.string.qq));
				shareItem.switchView.setTag(Integer.valueOf(6));
				break;
			case 7:
				shareItem.container = null;
				break;
			case 9:
				shareItem.icon.setBackgroundResource(R.drawable.ssdk_oks_classic_facebook);
				shareItem.nameView.setText(getString(R.string.facebook));
				shareItem.switchView.setTag(Integer.valueOf(9));
				break;
			case 10:
				shareItem.icon.setBackgroundResource(R.drawable.ssdk_oks_classic_twitter);
				shareItem.nameView.setText(getString(R.string.twitter));
				shareItem.switchView.setTag(Integer.valueOf(10));
				break;
			case 4:
				shareItem.icon.setBackgroundResource(R.drawable.ssdk_oks_classic_sinaweibo);
				shareItem.nameView.setText(getString(R.string.sina));
				shareItem.switchView.setTag(Integer.valueOf(4));
				break;
			case 1:
				shareItem.container = null;
				break;
			// Ids not listed keep the row as ShareSettingItem built it, with no icon or name set
			// here.
			default:
				break;
			}
			// A duplicated id adds a second row to the layout, and put replaces the first one in
			// shareItems.
			if (shareItem.container != null) {
				this.shareItems.put(String.valueOf(
						Integer.parseInt(Reader.sharePlatforms[i])),
						shareItem);
				this.shareLayout.addView(shareItem.container);
				// Refreshed only after the row has been added to the layout.
				shareItem.refresh();
			}
		}
	}
	
	public void initData() {}
	
	public void setupTitle() {
		titleText.setText(getString(R.string.setting_share));
	}

	protected void onNewIntent(Intent intent) {
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its code, refreshes the row for pendingPlatform; a missing key
		// gives null, and nothing happens.
		ShareSettingItem shareItem = (ShareSettingItem) this.shareItems.get(String.valueOf(this.pendingPlatform));
		if (shareItem != null) {
			shareItem.refresh();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.push_right_out);
	}
}
