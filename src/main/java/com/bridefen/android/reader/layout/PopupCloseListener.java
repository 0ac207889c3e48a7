/*
 * Click handler that closes the most recently added overlay in the reader's overlay list and
 * notifies the reader. With no overlays, or outside the reader, it does nothing.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

class PopupCloseListener implements View.OnClickListener
{
    private final Context context;
    
    final PageController owner;

    PopupCloseListener(PageController owner, final Context context)
    {
        this.owner = owner;
        this.context = context;
    }

    public void onClick(final View v)
    {
        if (context instanceof Reader)
        {
            final Reader reader = (Reader)context;
            
            // Entries in the list must be OverlayPanel objects.
            if (reader.overlays.size() > 0)
            {
                ((OverlayPanel) reader.overlays.get(reader.overlays.size() - 1)).close();
                reader.onOverlayClosed();
            }
        }
    }
}
