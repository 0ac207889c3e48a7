/*
 * Keeps the host's previousPage and currentPage in step with the pager. When scrolling settles on
 * a changed page it loads that page and both neighbours, and if syncSwipe is set it posts a
 * ScrollToPageTask so the swipe element follows.
 */
package com.bridefen.android.reader.layout;

import android.support.v4.view.ViewPager;

class PagerPageListener implements ViewPager.OnPageChangeListener {
	final PagerHost host;

	PagerPageListener(PagerHost pagerHost) {
		host=pagerHost;
	}

	@Override
	public void onPageScrollStateChanged(int page) {

		if (page == ViewPager.SCROLL_STATE_IDLE) {
			if (host.currentPage != host.previousPage) {
				// 预加载
				host.loadPage(host.currentPage);
				// At either end this passes pageCount or -1; range checks are left to loadPage.
				host.loadPage(host.currentPage + 1);
				host.loadPage(host.currentPage - 1);
			}
			if (host.syncSwipe) {
				host.pager.post(new ScrollToPageTask(this));
			}
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int page) {
		// The old page is saved first so the idle handler and ScrollToPageTask can compute current
		// minus previous.
		host.previousPage = host.currentPage;
		host.currentPage = page;
	}
}
