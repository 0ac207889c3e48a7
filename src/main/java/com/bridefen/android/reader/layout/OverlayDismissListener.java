/*
 * Dismiss hook that closes its OverlayPanel and then tells the reader the overlay was closed.
 */
package com.bridefen.android.reader.layout;

class OverlayDismissListener implements DismissCallback {

	final OverlayPanel overlay;

	OverlayDismissListener(OverlayPanel overlay) {
		this.overlay = overlay;
	}

	@Override
	public void onDismiss() {

		overlay.close();
		overlay.reader.onOverlayClosed();
	}

}
