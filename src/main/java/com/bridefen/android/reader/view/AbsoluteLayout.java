/*
 * Page layout that calls its dismiss callback on the Back key, when a callback is set. Otherwise
 * all key events go to the standard layout.
 */
package com.bridefen.android.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.bridefen.android.reader.layout.DismissCallback;

/**
 * A page layout; the Back key dismisses it when a dismiss callback is set.
 */
public class AbsoluteLayout extends android.widget.AbsoluteLayout {

	private DismissCallback dismissCallback;

	public AbsoluteLayout(Context context) {
		super(context);
	}

	public AbsoluteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLayout(DismissCallback callback) {
		dismissCallback = callback;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the release of Back dismisses and is consumed, while the press still goes to the
		// superclass.
		if (dismissCallback != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			dismissCallback.onDismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
