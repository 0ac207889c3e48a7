package com.bridefen.android.screen.pad.slshjqk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.bridefen.android.ad.AdService;
import com.bridefen.android.reader.mainfile.Reader;

/**
 * Keeps the activity's adService and adBound in step with the binding (and hands the service on to
 * the reader's statistics); after a disconnect, onDestroy skips unbinding.
 */
class AdServiceConnection implements ServiceConnection {

	final IndependentPadActivity activity;

	AdServiceConnection(IndependentPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast assumes the service returns an AdService binder from the same process.
		activity.adService = (AdService) service;
		Reader.statService = activity.adService;
		activity.adBound = true;
		Log.d("IndependentPadActivity", ": IAdService connected ...");
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.adService = null;
		activity.adBound = false;
		Log.d("IndependentPadActivity", ": IAdService disconnected ...");
	}

}
