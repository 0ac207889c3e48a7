/*
 * Holds one package download and moves it through DownloadState objects. A caller sets a state and
 * calls advance, which runs that state's execute with this task. States replace themselves through
 * setState and then advance again. The task carries the listener every state reports to, the Turn
 * naming the wanted page, the content index and the online key, and builds the loader once from
 * these.
 */
package com.bridefen.android.online.download;

import com.bridefen.android.models.BaseKey;
import com.bridefen.android.online.DownloadListener;
import com.bridefen.android.online.loader.ContentLoader;
import com.bridefen.android.online.models.HiddenResourceIndex;
import com.bridefen.android.online.models.OnlineKeyInfo;
import com.bridefen.android.online.models.Turn;

public class DownloadTask {

	public int contentId;

	public int pkgId;

	public String baseDir;

	public ContentLoader loader;

	private DownloadListener listener;

	private DownloadState state;

	public Turn turn;
	
	private HiddenResourceIndex contentModel;

	private OnlineKeyInfo onlineKey;
	
	public DownloadTask(int contentId, int pkgId, String baseDir,
			DownloadListener listener) {
		this.contentId = contentId;
		this.pkgId = pkgId;
		this.baseDir = baseDir;
		this.listener = listener;
	}

	public DownloadListener getListener() {
		return listener;
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public DownloadState getState() {
		return state;
	}

	public void setState(DownloadState state) {
		this.state = state;
	}

	public void setTurn(Turn turn) {
		this.turn = turn;
	}
	
	public String getBaseDir(){
		return this.baseDir;
	}

	/**
	 * The loader is built only on the first call, and later calls keep it even if their arguments
	 * differ; the key is passed only when an online key was set beforehand.
	 */
	public void createLoader(int contentId, int pkgId,
			HiddenResourceIndex model) {
		if (loader == null) {
			if (onlineKey != null)
				loader = new ContentLoader(contentId, pkgId, this.baseDir,
						model, onlineKey.getKey());
			else
				loader = new ContentLoader(contentId, pkgId, this.baseDir,
						model, null);
		}
	}

	public HiddenResourceIndex getContentModel() {
		return contentModel;
	}

	/**
	 * Takes effect only while no model is stored, so the first non-null model wins.
	 */
	public void setContentModel(HiddenResourceIndex contentModel) {
		if (this.contentModel == null)
			this.contentModel = contentModel;
	}

	public BaseKey getOnlineKey() {
		return onlineKey;
	}

	public void setOnlineKey(OnlineKeyInfo onlineKey) {
		this.onlineKey = onlineKey;
	}

	/**
	 * Throws NullPointerException when no state has been set.
	 */
	public void advance() {
		state.execute(this);
	}
}
