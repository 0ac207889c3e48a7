/*
 * On an index change, closes the previous item's visibility period so it reports, and opens one
 * for the selected item; a negative selectIndex only closes.
 */
package com.bridefen.android.advertise.wigdet;

import java.util.List;

/**
 * 列表切换时刷新列表位置数据
 * 
 */
class ListIndexSwitchListener implements OnIndexChangedListener
{

  private final List<AdItemView> items;
  final AdLayout layout;
  ListIndexSwitchListener(AdLayout layout, List<AdItemView> items)
  {
	  this.layout = layout;
	  this.items = items;
  }

  public void onIndexChanged(int lastIndex, int selectIndex)
  {
	    (this.items.get(lastIndex)).reportVisibility();
	    if(selectIndex >= 0)
	    	(this.items.get(selectIndex)).markVisible();
  }
}
