/*
 * Applies menu choices to the controller. A layout toggle of true initializes the seek bar and
 * shows the gallery; false rebuilds the catalogue list and shows it. A mode choice saves reader
 * state on the calling thread, then on the UI thread shuts down the executor, reloads the reader
 * and closes the drawer.
 */
package com.bridefen.android.reader.layout;

import android.view.View;

import com.bridefen.android.reader.mainfile.ReaderManager;

class ReaderModeHandler implements ModeListener {

	final ControllerWindow controller;

	ReaderModeHandler(ControllerWindow controllerwindow) {
		super();
		controller = controllerwindow;
	}

	public void onLayoutToggled(boolean flag) {
		if (flag) {
			controller.listLayout.setVisibility(View.GONE);
			controller.initPageSeekBar(controller.context, controller.readerInfo);
			controller.galleryLayout.setVisibility(View.VISIBLE);

		} else {
			controller.setupCatalogueList(controller.context, controller.readerInfo);
			controller.galleryLayout.setVisibility(View.GONE);
			controller.listLayout.setVisibility(View.VISIBLE);
		}
	}

	public void onModeSelected(final String modeName) {
		ReaderManager.getInstance().saveState(controller.readerInfo, controller.context);
		controller.reader.runOnUiThread(new Runnable() {
			public void run() {
				
				controller.executor.shutdown();
				controller.reader.reload();
				controller.drawer.close();

			}

		});

	}
}
