package com.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stands in for the SlidingMenu library (com.slidingmenu.lib.SlidingMenu, used in its obfuscated
 * build): the menu lies behind the content, and showing it slides the content aside. Only the
 * members the app calls, under the names it calls them.
 */
public class SlidingMenu extends FrameLayout {
	private final FrameLayout behind;
	private final FrameLayout above;
	private int behindWidth;
	private float fadeDegree;
	private int touchMode = 0;
	private boolean menuShowing;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(INVISIBLE);
	}

	/** setContent: the view above the menu. */
	public void setContent(View view) {
		above.removeAllViews();
		above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** setMenu: the view behind the content. */
	public void setMenu(View view) {
		behind.removeAllViews();
		behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** setBehindWidth: the menu's width, and how far the content slides. */
	public void e(int width) {
		behindWidth = width;
		behind.getLayoutParams().width = width;
		behind.requestLayout();
	}

	/** setFadeDegree: how dim the menu starts when it slides in (0 none, 1 fully). */
	public void b(float degree) {
		fadeDegree = degree;
	}

	/** getMenu: the view behind the content. */
	public View b() {
		return behind;
	}

	/**
	 * setTouchModeAbove: 0 (the library's default) a swipe from the content's left edge opens the
	 * menu, 1 a swipe over the content opens or closes it, 2 no swipe.
	 */
	public void k(int mode) {
		touchMode = mode;
	}

	/** showContent: slides the menu out. */
	public void h() {
		slide(false);
	}

	/** isMenuShowing. */
	public boolean j() {
		return menuShowing;
	}

	/** toggle: shows the menu when it is out, else the content. */
	public void toggle() {
		slide(!menuShowing);
	}

	private void slide(boolean show) {
		menuShowing = show;
		behind.setVisibility(show ? VISIBLE : INVISIBLE);
		if (show) {
			behind.setAlpha(1 - fadeDegree);
			behind.animate().alpha(1);
		}
		above.animate().translationX(show ? behindWidth : 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchMode == 2) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			float dx = ev.getX() - downX;
			boolean edge = downX < 48 * getResources().getDisplayMetrics().density;
			if ((touchMode == 1 || edge || menuShowing) && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4 && dx > 0 != menuShowing) {
				// Slides at once, unlike the library, which drags the content along with the
				// finger and settles on release.
				slide(dx > 0);
				return true;
			}
		}
		return false;
	}
}
