/*
 * Calls Reader.performAction when tapped; unlike the navigation and chapter listeners it casts the
 * context without an instanceof check, so the context must be a Reader.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

class ReaderActionListener implements View.OnClickListener {

        private final Context context;
        final ButtonElement owner;

        ReaderActionListener(ButtonElement owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void onClick(final View view) {
                ((Reader)context).performAction();
        }
}
