/*
 * Moves the host's swipe element by currentPage minus previousPage, passing flag true so navigate
 * does not scroll the pager back.
 */
package com.bridefen.android.reader.layout;

class ScrollToPageTask implements Runnable {
	final PagerPageListener pageListener;

	ScrollToPageTask(PagerPageListener pagerPageListener) {
		pageListener=pagerPageListener;
	}

	@Override
	public void run() {
		pageListener.host.swipe.navigate(pageListener.host.currentPage - pageListener.host.previousPage, true);
	}
}
