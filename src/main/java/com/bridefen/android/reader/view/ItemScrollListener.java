/*
 * Adds one extra callback, carrying a scrolled view, to the list scroll callbacks.
 */
package com.bridefen.android.reader.view;

import android.view.View;
import android.widget.AbsListView;

public interface ItemScrollListener
  extends AbsListView.OnScrollListener
{
  public abstract void onViewScrolled(View paramView);
}
