/*
 * When the index changes, the item at lastIndex reports its visibility period and the selected
 * item starts a new one; a negative selectIndex only reports.
 */
package com.bridefen.android.advertise.wigdet;

import java.util.List;

/**
 * 列表切换时刷新列表位置数据
 * 
 */
class ListItemSwitchListener implements OnIndexChangedListener
{
  private final List<AdItemView> items;
  final AdLayout layout;

  ListItemSwitchListener(AdLayout layout, List<AdItemView> paramList)
  {
	  this.layout = layout;
	  this.items = paramList;
  }

  public void onIndexChanged(int lastIndex, int selectIndex)
  {
	    this.items.get(lastIndex).reportVisibility();
	    if(selectIndex >= 0){
	   	 (this.items.get(selectIndex)).markVisible();
	    }
  }
}
