package com.bridefen.android.online;

import com.bridefen.android.online.models.Turn;

/**
 * What a DownloadTask and its states report, each for a package id. OnlineDownloader implements it
 * and passes the events on to the reader's OnlineCallBack.
 */
public interface DownloadListener {

	/**
	 * OnlineDownloader passes onPrepare on as the callback's onStart, onStart as onResume and
	 * onStop as onPause.
	 */
	public void onPrepare(int pkgId);

	public void onStart(int pkgId);

	public void onStop(int pkgId);

	/**
	 * A page file has arrived; the turn names it (xmlName) and its place (pageId, subPageId).
	 */
	public void onPageReady(int pkgId, Turn turn);

	/**
	 * code is the page index the loader is working on.
	 */
	public void onProgress(int pkgId, int code);

	public void onUpdate();

	/**
	 * message is the name of the file that failed.
	 */
	public void onError(int pkgId, int code, String message);

	public void onComplete(int pkgId);

	/**
	 * OnlineDownloader asks the registered RegisterCallBack and falls back to the code itself.
	 */
	public String getErrorMessage(int code);
}
