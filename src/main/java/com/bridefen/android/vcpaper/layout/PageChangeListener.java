/*
 * Listens to PaperPager's pager and records the previous and current page on each selection. When
 * scrolling settles on a new page, it fills that page and its neighbours. For a user-started
 * scroll it posts a ScrollRunnable. While scrolling, it stops the Reader's containers from
 * intercepting touches.
 */
package com.bridefen.android.vcpaper.layout;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.bridefen.android.reader.mainfile.Reader;

class PageChangeListener implements OnPageChangeListener {
	
	final PaperPager owner;
	
	PageChangeListener(PaperPager swipeController) {
		this.owner = swipeController;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 0 is idle. showPage ignores indexes out of range, so the neighbours at either end
		// are safe to request.
		if (state == 0) {
			if (owner.currentPage != owner.previousPage) {
				owner.showPage(owner.currentPage);
				owner.showPage(owner.currentPage+1);
				owner.showPage(owner.currentPage-1);
			}
			if (owner.userScrolling) {
				// The runnable is posted rather than run directly, so it runs after the pager has
				// finished this callback.
				owner.viewPager.post(new ScrollRunnable(this));
			}
			}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		Reader	pag = null;
		if (owner.context instanceof Reader)
			pag = (Reader) owner.context;
		if ( null != pag ){
			pag.scrollContainer.requestDisallowInterceptTouchEvent(true);
			pag.pageContainer.requestDisallowInterceptTouchEvent(true);
		}
	}

	@Override
	public void onPageSelected(int position) {
		owner.previousPage = owner.currentPage;
		owner.currentPage = position;
	}
}
