/*
 * Start-up screen that shows a loading image, checks the device, verifies the product license in
 * the background, and then either shows an open ad or goes straight to the information dialog
 * before launching the home screen or reader. onCreate calls checkAndStart, whose VerifyTask ends
 * in showAd or launchHome(1); the ad layout's callbacks and its timeout all end in
 * showErrorDialog, which leads to launchHome(2). The ad service binding runs alongside, with
 * adService, adConnection and adBound shared with AdServiceConnection and cleared in onDestroy.
 */
package com.bridefen.android.screen.pad.slshjqk;

import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bridefen.android.AppPaths;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.ad.AdService;
import com.bridefen.android.advertise.AdHostActivity;
import com.bridefen.android.ad.third.Analytics;
import com.bridefen.android.ad.third.ThirdAdConfig;
import com.bridefen.android.ad.third.PageEvent;
import com.bridefen.android.device.DeviceCheck;
import com.bridefen.android.models.Product;
import com.bridefen.android.pad.down.DownloadHelper;
import com.bridefen.android.pad.screen.AppSettings;
import com.bridefen.android.pad.screen.DownloadInstaller;
import com.bridefen.android.pad.screen.MyApplication;
import com.bridefen.android.pad.screen.ScreenMetrics;
import com.bridefen.android.pad.screen.home.HomeActivity;
import com.bridefen.android.vcpaper.PaperReader;

public class IndependentPadActivity extends FragmentActivity implements
		AdHostActivity {

	private static final String TAG = "IndependentPadActivity";

	private Dialog dialog;

	private ImageView imageView;
	private RelativeLayout rootLayout;

	/**
	 * Written by AdServiceConnection and exposed through getAdService; null until the service
	 * connects.
	 */
	public AdService adService;
	public ServiceConnection adConnection;
	/**
	 * Set from bindService's return value and again by the connection callbacks; onDestroy unbinds
	 * only while it is true.
	 */
	public boolean adBound = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.loading_layout);

		rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);
		imageView = (ImageView) findViewById(R.id.imageView);
		// Both branches measure the screen; only the loading image differs by orientation.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			imageView.setImageResource(R.drawable.loading_image_landscape);
			ScreenMetrics.measure(this);
		} else {
			imageView.setImageResource(R.drawable.loading_image_portrait);
			ScreenMetrics.measure(this);
		}  

		// bindAdService runs before VerifyTask's result can arrive, because onPostExecute cannot
		// run on the UI thread until onCreate returns.
		checkAndStart();
		bindAdService();

	}

	private void checkAndStart() {

		// When the device is not ready, DownloadInstaller handles it and nothing else starts,
		// including the ThirdAdConfig setup.
		if (DeviceCheck.isReady()) {

			ScreenMetrics.reset();
			DownloadHelper.prepare(this);

			// Unsupported screens get a toast and launchHome(1), which finishes this activity; the
			// ThirdAdConfig init below still runs.
			if (ScreenMetrics.isSupported(this)) {

				// The product is shared through MyApplication, and showErrorDialog later reads its
				// information text from it.
				MyApplication.product = AppPaths.loadProduct(this);
				new VerifyTask(this).execute(new Product[] { MyApplication.product });

			} else {
				Toast.makeText(this, getString(R.string.unsupport_unit_msg),
						Toast.LENGTH_SHORT).show();
				launchHome(1);
			}

			final ThirdAdConfig pageHelper = ThirdAdConfig.getInstance(this);
			if (pageHelper != null) {
				pageHelper.init(this);
			}

		} else {

			DownloadInstaller.handleUnavailable(this);

		}

	}

	/**
	 * A fragment of 1 always opens HomeActivity with that extra. Any other value opens PaperReader
	 * when both paperEnabled and openReaderFirst are set, and otherwise opens HomeActivity for a
	 * result. Every path finishes this activity.
	 */
	final void launchHome(int fragment) {
		Intent i = new Intent();
		if (fragment == 1) {
			i.setClass(this, HomeActivity.class);
			i.putExtra("fragment", fragment);
			startActivity(i);
		} else if (AppSettings.paperEnabled && AppSettings.openReaderFirst) {
			i.putExtra("channel_code", MyApplication.channelCode);
			i.putExtra("FROM", "com.bridefen.android.pad.screen.home.HomeActivity");
			i.setClass(this, PaperReader.class);
			startActivity(i);
		} else {
			i.setClass(this, HomeActivity.class);
			i.putExtra("fragment", fragment);
			startActivityForResult(i, 0);
		}
		finish();
	}

	final void showErrorDialog() {
		// Does nothing while the dialog is showing, so a timeout and a close click arriving
		// together produce only one dialog.
		if (dialog == null || !dialog.isShowing()) {

			String message = MyApplication.product.getInformation().getText();
			// With no information text there is nothing to confirm, so it goes home directly.
			if (!TextUtils.isEmpty(message)) {
				dialog = DownloadInstaller.createDialog(this,
						getString(R.string.message_information_title), message,
						new ConfirmClickListener(this), null);
				// Back only dismisses the dialog and does not call launchHome.
				dialog.setOnKeyListener(new BackKeyListener(this));
				dialog.show();
			} else {
				launchHome(2);
			}

		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			imageView.setImageResource(R.drawable.loading_image_landscape);
		} else {
			imageView.setImageResource(R.drawable.loading_image_portrait);
		}
	}

	final void showAd() {

		// The ad is off when the open_ad_switch string resource is exactly "false"; the dialog
		// then shows at once.
		if (getString(R.string.open_ad_switch).equals("false")) {

			showErrorDialog();

		} else {

			// The handler is created here, on the UI thread that runs onPostExecute, so the
			// timeout message is handled on that thread.
			OpenAdLayout adLayout = new OpenAdLayout(this, new MessageHandler(
					this));
			// open_ad_tag must hold an integer, or parseInt throws.
			adLayout.setAdTag(Integer.parseInt(getString(R.string.open_ad_tag)));
			adLayout.setListener(new ReloadCallback(this));
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rootLayout.addView(adLayout, lp);

		}

	}

	private void bindAdService() {
		// Binds only when the ad switch is on and no service is held yet.
		if (adService == null
				&& !getString(R.string.open_ad_switch).equals("false")) {
			Intent i = new Intent(this, AdEngineService.class);
			adConnection = new AdServiceConnection(this);
			// Records whether the bind request was accepted; onServiceConnected sets the flag to
			// true again once the service arrives.
			adBound = bindService(i, adConnection, BIND_AUTO_CREATE);
		}
	}

	@Override
	public AdService getAdService() {
		return adService;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dialog = null;
		// Unbinds only after an accepted bind that has not disconnected, then clears the fields so
		// the old service is not reused.
		if (adBound) {
			unbindService(adConnection);
			adService = null;
			adConnection = null;
			adBound = false;
			Log.d(TAG, ": IAdService onDestroy ...");
		}
		Log.d(TAG, ": activity onDestroy ...");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume and pause reports a page start or page end under TAG, so the two calls come
		// in matched pairs.
		Analytics.onResume(this);
		final PageEvent event = new PageEvent();
		event.setPageName(TAG);
		Analytics.onPageStart(event);
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPause(this);
		final PageEvent event = new PageEvent();
		event.setPageName(TAG);
		Analytics.onPageEnd(event);
	}

}
