/*
 * Posted after a user-started scroll settles. It moves the host SwipeElement forward one step if
 * the page index increased, and back one step otherwise, including when it is unchanged.
 */
package com.bridefen.android.vcpaper.layout;

class ScrollRunnable implements Runnable {
	
	final PageChangeListener owner;

	ScrollRunnable(PageChangeListener listener) {
		this.owner = listener;
	}

	@Override
	public void run() {
		if (owner.owner.currentPage > owner.owner.previousPage)
			owner.owner.layoutHost.navigate(1,true);
		else
			owner.owner.layoutHost.navigate(-1,true);
	}
}
