/*
 * Runs on the UI thread after startDelayedRefresh. If the drawer is visible, it closes the drawer
 * and moves the reader; otherwise it does nothing.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;

import com.bridefen.android.reader.mainfile.ReaderFlags;

class PageJumpRunnable implements Runnable {
	final UiPostThread thread;
	private final LayoutData readerInfo;
	private final Context context;

	PageJumpRunnable(final UiPostThread thread,final LayoutData readerInfo, final Context context) {
		this.thread = thread;
		this.readerInfo = readerInfo;
		this.context = context;
	}

	@Override
	public void run() {
		if (this.thread.controller.drawer.isShown()) {
			this.thread.controller.drawer.animateClose();
			// Page mode always goes to page 0. Otherwise the title key is used only when its
			// chapter loads with a non-null viewport, and page 0 is used in every other case.
			if (ReaderFlags.pageMode) {
				this.thread.controller.reader.gotoPage(0);
			} else {
				
				if (this.readerInfo.loadChapter(this.context,
						this.readerInfo.getTitleKey()) != null&&this.readerInfo.loadChapter(this.context,
								this.readerInfo.getTitleKey()).getViewport()!=null) {
					thread.controller.reader.gotoPage((readerInfo.getTitleKey()));
				} else {
					
					this.thread.controller.reader.gotoPage(0);
				}
			}
		}
	}
}
