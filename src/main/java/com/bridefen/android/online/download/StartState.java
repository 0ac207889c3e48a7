/*
 * Starts the page download and serves as the loader's callback. Loader events are passed to the
 * task's listener, while completion and most errors move the task to CompleteState or ErrorState.
 */
package com.bridefen.android.online.download;

import com.bridefen.android.online.loader.DownloadCallback;
import com.bridefen.android.online.models.Turn;

/**
 * 开始
 */
public class StartState implements DownloadCallback, DownloadState {

	private DownloadTask task;

	@Override
	public void execute(DownloadTask task) {
		this.task = task;
		this.startDownload();
	}

	public void startDownload() {
		task.getListener().onStart(task.pkgId);
		// Reports the page at once when the loader already has it, before any download.
		if (task.loader.isPageReady(task.turn))
			task.getListener().onPageReady(task.pkgId, task.turn);
		// Callback and turn are set before download so its events reach this state.
		task.loader.setCallback(this);
		task.loader.setTurn(task.turn);
		task.loader.download(task.turn);
	}

	@Override
	public void describe() {
		System.out.println(" \n 开始下载布局文件源状态...");
	}

	@Override
	public void onPageReady(Turn turn) {
		if(task!=null)
			task.getListener().onPageReady(task.pkgId, turn);
	}

	@Override
	public void onError(int code, String message) {
		// Code 400 is only reported; a null message, or code 2 or -2, leaves the state unchanged.
		if (code == 400) task.getListener().onError(task.pkgId, code, message);
		else if (message != null && code != 2 && code != -2) {
			task.setState(new ErrorState(code, message));
			task.advance();
		}
	}

	@Override
	public void onComplete() {
		task.setState(new CompleteState());
		task.advance();
	}

	@Override
	public void onProgress(int code) {
		task.getListener().onProgress(task.pkgId, code);
	}

	@Override
	public void onUpdate() {
		task.getListener().onUpdate();
	}
}
