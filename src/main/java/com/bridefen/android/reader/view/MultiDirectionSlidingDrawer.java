package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SlidingDrawer;

/**
 * The reader's bottom drawer. a(...) sets the open and close callbacks; e() closes with the
 * animation.
 */
public class MultiDirectionSlidingDrawer extends SlidingDrawer {

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier close callback, since SlidingDrawer keeps one listener of each kind.
	 */
	public void a(DrawerCloseCallback callback) {
		setOnDrawerCloseListener(new DrawerClosedRelay(callback));
	}

	public void a(DrawerOpenCallback callback) {
		setOnDrawerOpenListener(new DrawerOpenedRelay(callback));
	}

	public void e() {
		animateClose();
	}
}
