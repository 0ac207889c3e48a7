package com.bridefen.android.ad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for the ad engine service (the app's ad server client). Its binder lays one
 * placeholder ad group into the ad folder and only logs show and click records.
 */
public class AdEngineService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new AdEngineBinder(this);
	}
}
