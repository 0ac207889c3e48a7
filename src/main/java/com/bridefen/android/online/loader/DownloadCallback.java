package com.bridefen.android.online.loader;

import com.bridefen.android.online.models.Turn;

/**
 * What a ContentLoader reports to the state that started it (StartState).
 */
public interface DownloadCallback {

	public void onPageReady(Turn turn);

	/**
	 * ContentLoader passes the failing code (of the page or one of its files) and the page's name.
	 */
	public void onError(int code, String message);

	public void onComplete();

	public void onProgress(int code);

	public void onUpdate();
}
