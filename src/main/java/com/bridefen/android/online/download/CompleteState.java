/*
 * Marks a task as finished by reporting its package id to the task's listener as complete.
 */
package com.bridefen.android.online.download;

public class CompleteState implements DownloadState {

	@Override
	public void execute(DownloadTask task) {
		task.getListener().onComplete(task.pkgId);
	}

	@Override
	public void describe() {
		System.out.println(" \n 下载资源完成状态...");

	}

}
