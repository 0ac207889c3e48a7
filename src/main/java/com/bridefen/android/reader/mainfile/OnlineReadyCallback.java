package com.bridefen.android.reader.mainfile;

import com.bridefen.android.reader.util.ReadyCallback;
import com.bridefen.android.reader.util.ViewUtils;

/**
 * The online service has started on the package: the reader's page turns may go to it, and a
 * reader still waiting for its content.opf shows the progress overlay.
 */
class OnlineReadyCallback implements ReadyCallback {
	final Reader reader;

	OnlineReadyCallback(Reader reader) {
		this.reader = reader;
	}

	public void onReady() {
		reader.serviceReady = true;
		// No layout data means content.opf has not been read yet. downloadTask is then the
		// ViewUtils this callback was made with.
		if (reader.layoutData == null) {
			((ViewUtils) reader.downloadTask).showProgress();
		}
	}
}
