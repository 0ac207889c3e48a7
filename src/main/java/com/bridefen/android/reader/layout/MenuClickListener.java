/*
 * Click handler that shows an ImageElement for a Caption item when the owning PageController has
 * no popup open. It marks a popup as open whenever showIn reports success.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.common.BitmapCache;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.view.AbsoluteLayout;

class MenuClickListener implements View.OnClickListener {
	private final Context context;

	private final AbsoluteLayout layout;

	private final LayoutData page;

	private final Caption pageItem;

	final PageController owner;

	MenuClickListener(PageController owner, final Context context,
			final AbsoluteLayout layout, final LayoutData page,
			final Caption pageItem) {
		this.owner = owner;
		this.context = context;
		this.layout = layout;
		this.page = page;
		this.pageItem = pageItem;
	}

	public void onClick(final android.view.View v) {

		// The low-memory retry sits inside this check, so it never runs while a popup is open.
		if (!owner.popupShown) {
			ImageElement ie = new ImageElement(owner.pageInfo, owner);
			if (ie.showIn(context, layout, page, pageItem))
				owner.setPopupShown(true);

			// Under low memory, free cached bitmaps and try again
		if(BitmapCache.getInstance().getLowMemory() && context instanceof Reader){
			
                    // The purge keeps cached bitmaps matching the reader's current view mode, as
                    // text, and drops the rest. showIn is then called again on the same element.
                    String view_mode = String.valueOf(((Reader) context).layoutData.getViewMode());
                    BitmapCache.getInstance().purgeExceptSuffix(view_mode);

		if (ie.showIn(context, layout, page, pageItem))
					owner.setPopupShown(true);
			
		}
		}
	}
}
