/*
 * When the online service binds, wraps the binder with OnlineServiceStub.asInterface and stores it
 * on the application as onlineService, then registers a ServiceCallback and calls
 * MyApplication.onServiceBound. If register throws a RemoteException, the trace is printed and
 * onServiceBound is skipped. Disconnection does nothing and leaves the stored interface in place.
 */
package com.bridefen.android.pad.screen.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.bridefen.android.online.service.OnlineServiceStub;
import com.bridefen.android.pad.screen.MyApplication;

class DownloadServiceConnection implements ServiceConnection {
	final HomeActivity activity;

	DownloadServiceConnection(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		MyApplication application = (MyApplication) activity
				.getApplicationContext();
		application.onlineService = OnlineServiceStub.asInterface(service);

		try {
			application.onlineService.register(new ServiceCallback(this));
			MyApplication.onServiceBound(activity);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}
