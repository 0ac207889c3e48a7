package com.bridefen.android.reader.mainfile;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for code that has none at hand.
 */
public class CommonApplication extends Application {

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is null until onCreate runs; the application context outlives every activity.
		appContext = getApplicationContext();
	}
}
