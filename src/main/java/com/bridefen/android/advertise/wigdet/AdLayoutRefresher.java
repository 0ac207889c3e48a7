/*
 * Rebuilds an AdLayout: clears its children, adds createView's result at MATCH_PARENT (-1) both
 * ways, then invalidates; a null result leaves it empty.
 */
package com.bridefen.android.advertise.wigdet;

import android.view.View;

/**
 * 刷新广告视图展示
 * 
 */
public class AdLayoutRefresher implements Runnable
{
    final AdLayout layout;
    public AdLayoutRefresher(AdLayout layout)
    {
  	  this.layout = layout;
    }

    public void run()
    {
	    this.layout.removeAllViewsInLayout();
	    View localView = this.layout.createView();
	    if (localView != null)
	    	this.layout.addView(localView, -1, -1);
	    this.layout.invalidate();
    }
}
