/*
 * On dismiss, purges the bitmap cache category named by the content layer's title tag, empties the
 * layer and clears the field, so a second dismiss does nothing.
 */
package com.bridefen.android.vcpaper.layout;

import android.widget.PopupWindow;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.BitmapCache;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ContentPopup owner;
	
	PopupDismissListener(ContentPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
		if(owner.contentLayer != null){ 
			BitmapCache.getInstance().purgeCategory((String)owner.contentLayer.getTag(R.id.tag_first));
			owner.contentLayer.removeAllViews();
			owner.contentLayer = null;
		}
	}
}
