/*
 * Reports the stop to the listener, and stops the loader only when one has been built.
 */
package com.bridefen.android.online.download;

public class StopState implements DownloadState {

	public StopState() {
	}

	@Override
	public void execute(DownloadTask task) {
		task.getListener().onStop(task.pkgId);
		if (task.loader != null) {
			task.loader.stop();
		}
	}

	@Override
	public void describe() {
		System.out.println(" \n 下载停止状态...");
	}
}
