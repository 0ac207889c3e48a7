/*
 * Hands each call of the online service interface straight to the service's OnlineDownloader; the
 * binder holds nothing but the service, so a package must be started before turns, pauses or
 * queries find its task.
 */
package com.bridefen.android.online.service;

import android.os.RemoteException;

import com.bridefen.android.online.callback.RegisterCallBack;
import com.bridefen.android.online.models.Turn;

import java.util.List;

/**
 * The service's binder: each call goes to the service's OnlineDownloader.
 */
class OnlineServiceBinder extends OnlineServiceStub {
	final OnlineService service;

	OnlineServiceBinder(OnlineService service) {
		this.service = service;
	}

	@Override
	public void register(RegisterCallBack callback) {
		service.downloader.register(callback);
	}

	/**
	 * Called as (callback, folder of the packages, package id, content id).
	 */
	@Override
	public void start(OnlineCallBack callback, String baseDir, int pkgId, int contentId) {
		service.downloader.start(callback, baseDir, pkgId, contentId);
	}

	@Override
	public void addTurn(Turn turn) {
		// addTurn and updateTurn both call turn: the turn becomes its package's current one, and a
		// turn for a package with no task is ignored.
		service.downloader.turn(turn);
	}

	@Override
	public void updateTurn(Turn turn) {
		service.downloader.turn(turn);
	}

	@Override
	public String queryInfo(int pkgId, String xmlName) {
		return service.downloader.queryInfo(pkgId, xmlName);
	}

	@Override
	public String getTaskInfo(int pkgId) {
		return service.downloader.getTaskInfo(pkgId);
	}

	@Override
	public String getStatus() {
		return service.downloader.getStatus();
	}

	@Override
	public void pause(int pkgId) {
		service.downloader.pause(pkgId);
	}

	@Override
	public void addTasks(List taskList) {
		// Elements must be Task objects; each is started with the callback of the last start call,
		// replacing any task for the same package.
		service.downloader.addTasks(taskList);
	}

	@Override
	public void resume(int pkgId) {
		service.downloader.resume(pkgId);
	}

	@Override
	public void cancel(int pkgId) {
		service.downloader.cancel(pkgId);
	}

	@Override
	public int getCount() throws RemoteException {
		return service.downloader.getCount();
	}
}
