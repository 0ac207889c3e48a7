/*
 * Click handler that opens a FormPopup for one Caption item on a page. It uses the owning
 * PageController's popup flag, so this listener opens no second popup until that flag is cleared
 * elsewhere. The constructor only stores its collaborators.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.view.AbsoluteLayout;

class DialogOpenListener implements View.OnClickListener
{
    private final Context context;

    private final AbsoluteLayout layout;

    private final LayoutData page;

    private final Caption pageItem;

    final PageController owner;

    DialogOpenListener(PageController owner, final Context context, final AbsoluteLayout layout,
            final LayoutData page, final com.bridefen.android.reader.model.Caption pageItem)
    {
        this.owner = owner;
        this.context = context;
        this.layout = layout;
        this.page = page;
        this.pageItem = pageItem;
    }

    public void onClick(final android.view.View v)
    {
        // While the owner reports an open popup the click is ignored, so repeated taps do not
        // stack popups.
        if (!owner.popupShown)
        {
            FormPopup popup = new FormPopup(owner.pageInfo, owner);
            popup.showIn(context, layout, page, pageItem);
            owner.setPopupShown(true);
            
        }
    }
}
