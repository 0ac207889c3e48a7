package com.bridefen.android.online.loader;

import com.bridefen.android.online.fetch.ContentFetcher;
import com.bridefen.android.online.models.HiddenResourceIndex;
import com.bridefen.android.online.models.Manifest;
import com.bridefen.android.online.models.PageTarget;
import com.bridefen.android.online.models.Turn;

import java.io.File;

/**
 * Downloads the pages of one online package into <baseDir><pkgId>/ on a worker thread, the pages
 * near the reader's turn first, then the hidden pages. Progress is kept in a Manifest saved with
 * the package.
 */
public class ContentLoader {

	private final int pkgId;

	private final String dir;

	private final Manifest manifest = new Manifest();

	private DownloadCallback callback;

	private volatile Turn turn;

	private volatile boolean stopped;

	private LoaderThread thread;

	/**
	 * The content key is hidden data: it is not decoded, and the served pages are plain.
	 */
	public ContentLoader(int contentId, int pkgId, String baseDir, HiddenResourceIndex model,
			String key) {
		this.pkgId = pkgId;
		this.dir = baseDir + pkgId + "/";
		manifest.init(baseDir, pkgId, model);
	}

	/**
	 * Whether the file of the turn's page is on disk (files arrive whole).
	 */
	public boolean isPageReady(Turn turn) {
		return new File(dir + manifest.findPage(turn).getToken()).exists();
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	public void setTurn(Turn turn) {
		this.turn = turn;
	}

	/**
	 * Starts the worker unless it is running; a running worker takes the turn for its next page.
	 */
	public synchronized void download(Turn turn) {
		this.turn = turn;
		stopped = false;
		if (thread == null || !thread.isAlive()) {
			thread = new LoaderThread(this);
			thread.start();
		}
	}

	/**
	 * The worker ends after the file it is fetching, without reporting it.
	 */
	public void stop() {
		stopped = true;
	}

	public String getPercent() {
		return manifest.percentComplete();
	}

	/**
	 * Fetches the next page for the current turn until every page is done, the loader stops or a
	 * fetch fails (reported with the code and page name; a new download resumes).
	 */
	void work() {
		PageTarget next;
		while (!stopped && (next = manifest.nextPage(turn)) != null) {
			String page = next.getToken();
			if (next.getTurnIndex() >= 0)
				callback.onProgress(next.getTurnIndex());
			int code = ContentFetcher.download(pkgId, page, dir);
			if (stopped)
				return;
			if (code != 200) {
				callback.onError(code, page);
				return;
			}
			if (next.getTurnIndex() < 0) {
				manifest.markDone(page);
			} else {
				manifest.markPageDone(next);
				Turn ready = new Turn();
				ready.setPkgId(pkgId);
				ready.setPageId(next.getTurnIndex());
				ready.setSubPageId(next.getTaskIndex());
				ready.setXmlName(page);
				callback.onPageReady(ready);
			}
		}
		if (!stopped) {
			manifest.setComplete(true);
			callback.onComplete();
		}
	}
}
