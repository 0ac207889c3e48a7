/*
 * Opens the reader's controller drawer with its animation when tapped; taps in any context other
 * than a Reader are ignored.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

class NavClickListener implements View.OnClickListener {

        private final Context context;
        final ButtonElement owner;

        NavClickListener(ButtonElement owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if (context instanceof Reader) {
                ((Reader)context).controllerWindow.drawer.animateOpen();
            }
        }
    }
