/*
 * Keeps one shared list of this run's book package downloads, looked up by package id and used by
 * the download service and the store screens. All list reads and writes are synchronized on the
 * single instance. The can* checks look up a request first, then read its status; a missing id
 * answers false.
 */
package com.bridefen.android.pad.down;

import android.content.Context;

import com.bridefen.android.AppPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The book downloads of this run (DownloadService's requests), by package id; a request leaves
 * when its book is complete or deleted.
 */
public class DownloadHelper {
	/**
	 * Created on first getInstance and kept for the life of the process.
	 */
	private static DownloadHelper instance;
	private final List<DownloadRequest> requests = new ArrayList<DownloadRequest>();

	/** Makes the download folder. */
	public static void prepare(Context context) {
		// mkdirs also creates any missing parent folders and does nothing if the folder already
		// exists.
		new File(AppPaths.downloadDir).mkdirs();
	}

	public static synchronized DownloadHelper getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadHelper();
		}
		return instance;
	}

	synchronized void add(DownloadRequest request) {
		// Drops any earlier request with the same id first, so a new start replaces it and the
		// list never holds two requests for one package.
		remove(request.getId());
		requests.add(request);
	}

	synchronized void remove(int id) {
		// An unknown id gives null, and removing null from this list removes nothing, since add
		// never stores null.
		requests.remove(getRequest(id));
	}

	public synchronized DownloadRequest getRequest(int id) {
		for (DownloadRequest request : requests) {
			if (request.getId() == id) {
				return request;
			}
		}
		return null;
	}

	public synchronized List<DownloadRequest> getDownloads() {
		// Returns a copy, so a caller can iterate it while the service adds or removes requests.
		return new ArrayList<DownloadRequest>(requests);
	}

	/** Requests queued, downloading or unzipping. */
	public synchronized int getActiveCount() {
		int count = 0;
		for (DownloadRequest request : requests) {
			// Counts statuses 0, 3 and 4; paused (1) and failed (2) requests stay listed but are
			// not counted.
			if (request.getStatus() == 0 || request.getStatus() == 3 || request.getStatus() == 4) {
				count++;
			}
		}
		return count;
	}

	public boolean canPause(int id) {
		DownloadRequest request = getRequest(id);
		// Only a queued (0) or downloading (3) request can be paused.
		return request != null && (request.getStatus() == 0 || request.getStatus() == 3);
	}

	public boolean canRestart(int id) {
		DownloadRequest request = getRequest(id);
		// Only a paused (1) or failed (2) request can be restarted.
		return request != null && (request.getStatus() == 1 || request.getStatus() == 2);
	}

	public boolean canDelete(int id) {
		return getRequest(id) != null;
	}
}
