/*
 * Bound service that creates one OnlineDownloader on the first bind and keeps it in a field. It
 * hands each client a binder that wraps the service.
 */
package com.bridefen.android.online.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class OnlineService extends Service
{

	private static final String TAG = "OnlineService";

	public OnlineDownloader downloader;

	@Override
	public void onCreate()
	{
		Log.d(TAG, "download service onCreate ...");
		super.onCreate();

	}

	@Override
	public IBinder onBind(Intent arg0)
	{
		Log.d(TAG, "download service onBind ...");
		if (downloader == null)
		{
			downloader = new OnlineDownloader();
		}
		return new OnlineServiceBinder(this);
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		Log.d(TAG, "download service onUnBind ...");
		// Unbinding stops the downloader but keeps the instance, so a later bind reuses it.
		downloader.stop();
		return super.onUnbind(intent);
	}

}
