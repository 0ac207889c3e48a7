package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Stands in for the pull-to-refresh library's PullToRefreshBase (obfuscated build): a frame
 * around a list that reports a pull past its start or end to its listener, once, until the
 * refresh completes.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends FrameLayout {
	private final T refreshableView;
	private m listener;
	/**
	 * Starts at PULL_FROM_END, unlike the library, whose default mode is PULL_FROM_START.
	 */
	private i mode = i.PULL_FROM_END;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context);

	/** getRefreshableView. */
	public T f() {
		return refreshableView;
	}

	/** setOnRefreshListener. */
	public void a(m listener) {
		this.listener = listener;
	}

	/** setMode. */
	public void a(i mode) {
		this.mode = mode;
	}

	/** setRefreshing: while true no pull is reported. */
	public void c(boolean refreshing) {
		this.refreshing = refreshing;
	}

	/** onRefreshComplete. */
	public void m() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing && listener != null) {
			float dy = ev.getY() - downY;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 4;
			int count = refreshableView.getCount();
			// Fires mid-move, past four touch slops; the library refreshes only on release.
			if (dy < -slop && (mode == i.PULL_FROM_END || mode == i.BOTH)
					&& refreshableView.getLastVisiblePosition() >= count - 1) {
				refreshing = true;
				listener.b(this);
			} else if (dy > slop && (mode == i.PULL_FROM_START || mode == i.BOTH)
					&& refreshableView.getFirstVisiblePosition() == 0) {
				refreshing = true;
				listener.a(this);
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
