/*
 * A pair of callbacks that signal when a load begins and when it ends.
 */
package com.bridefen.android.reader.view;

public interface LoadCallback {

	void onLoadStarted();
	
	void onLoadFinished();
	
}
