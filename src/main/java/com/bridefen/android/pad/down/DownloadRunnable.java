package com.bridefen.android.pad.down;

/**
 * One queued download on the service's download thread.
 */
class DownloadRunnable implements Runnable {
	final DownloadService service;
	private final DownloadRequest request;

	DownloadRunnable(DownloadService service, DownloadRequest request) {
		this.service = service;
		this.request = request;
	}

	/**
	 * This runs on the service's single executor thread, so downloads run one after another in the
	 * order they were queued.
	 */
	public void run() {
		service.download(request);
	}
}
