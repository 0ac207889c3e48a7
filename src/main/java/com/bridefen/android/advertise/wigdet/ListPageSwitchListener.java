/*
 * On a page change, the last page's AdItemView reports its visibility; a negative selectPage, such
 * as TopAutoAdView's NO_PAGE, opens no new period.
 */
package com.bridefen.android.advertise.wigdet;

import java.util.List;

/**
 * 页面的切换监听，处理位置信息
 * 
 */
class ListPageSwitchListener implements OnPageChangedListener
{
  private final List<AdItemView> items;
  final AdLayout layout;

  ListPageSwitchListener(AdLayout layout, List<AdItemView> paramList)
  {
	  this.layout = layout;
	  this.items = paramList;
  }

  public void onPageChanged(int lastPage, int selectPage)
  {
	    this.items.get(lastPage).reportVisibility();
	    if(selectPage >= 0){
	   	 (this.items.get(selectPage)).markVisible();
	    }
  }
}
