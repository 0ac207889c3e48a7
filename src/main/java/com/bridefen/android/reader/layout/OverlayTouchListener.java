/*
 * Closes its overlay when a touch on the overlay layout is lifted.
 */
package com.bridefen.android.reader.layout;

import android.view.MotionEvent;
import android.view.View;

class OverlayTouchListener implements View.OnTouchListener
{

    final OverlayPanel overlay;

    OverlayTouchListener(OverlayPanel overlay)
    {
        this.overlay = overlay;
    }

    public boolean onTouch(final android.view.View v, final android.view.MotionEvent event)
    {
        boolean source = false;
        // The raw action is compared, so secondary-pointer events match neither case. Claiming
        // ACTION_DOWN makes ACTION_UP reach this listener; UP closes the overlay, notifies the
        // reader, falls into default and returns false.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                source = true;
                break;
                
            case MotionEvent.ACTION_UP:
                overlay.close();
                overlay.reader.onOverlayClosed();
                
            default:
                break;
        }
        return source;
    }
}
