/*
 * On any touch of the pager, stops its automatic switching and asks enclosing containers not to
 * intercept touch events, so the pager keeps the gesture.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

class PaperTouchListener implements View.OnTouchListener {
    
    final PaperPager owner;
    private final Context context;

    PaperTouchListener(PaperPager pager, Context context) {
        owner = pager;
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // stop automatic page switching once the user touches the pager
            owner.autoHandler = null;
            owner.userScrolling = true;

            // Only a Reader context offers scrollContainer and pageContainer; for other contexts
            // only the pager's parent is told.
            Reader reader = (context instanceof Reader) ? (Reader) context: null;
            if(reader != null) {
                reader.scrollContainer
                        .requestDisallowInterceptTouchEvent(true);
                reader.pageContainer
                        .requestDisallowInterceptTouchEvent(true);
            }

            owner.viewPager.getParent().requestDisallowInterceptTouchEvent(
                    true);

        } catch (NullPointerException ex) {
        }
        // Returning false leaves the event unconsumed, so the pager still handles it.
        return false;
    }

}
