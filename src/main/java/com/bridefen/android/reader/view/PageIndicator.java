/*
 * A page-change listener that binds to a ViewPager, can request or show a page, refreshes or
 * releases itself, and forwards page changes to another listener.
 */
package com.bridefen.android.reader.view;

import android.support.v4.view.ViewPager;

public abstract interface PageIndicator 
  extends ViewPager.OnPageChangeListener
{
  public abstract void setViewPager(ViewPager paramViewPager);

  public abstract void onPageRequested(int paramInt);

  public abstract void showPage(ViewPager paramViewPager, int paramInt);

  public abstract void release();

  public abstract void refresh();

  public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener paramOnPageChangeListener);
}
