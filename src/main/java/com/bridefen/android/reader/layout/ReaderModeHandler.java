package com.bridefen.android.reader.layout;

import com.bridefen.android.reader.mainfile.ReaderManager;

/**
 * Maps display menu events to the controller: toggles the list and gallery layouts and reloads the
 * reader after a mode change.
 */
class ReaderModeHandler implements ModeListener {

	final ControllerWindow controller;

	ReaderModeHandler(ControllerWindow controllerwindow) {
		super();
		controller = controllerwindow;
	}

	public void onLayoutToggled(boolean flag) {
		if (flag) {
			// 8 is View.GONE and 0 is View.VISIBLE.
			controller.listLayout.setVisibility(8);
			controller.initPageSeekBar(controller.context, controller.readerInfo);
			controller.galleryLayout.setVisibility(0);

		} else {
			controller.setupCatalogueList(controller.context, controller.readerInfo);
			controller.galleryLayout.setVisibility(8);
			controller.listLayout.setVisibility(0);
		}
	}

	public void onModeSelected(final String modeName) {
		// State is saved before the reload so the reader reopens at the same place.
		ReaderManager.getInstance().saveState(controller.readerInfo, controller.context);
		controller.reader.runOnUiThread(new Runnable() {
			public void run() {
				
				// Stops thumbnail loads before reload and close.
				controller.executor.shutdown();
				controller.reader.reload();
				controller.drawer.close();

			}

		});

	}
}
