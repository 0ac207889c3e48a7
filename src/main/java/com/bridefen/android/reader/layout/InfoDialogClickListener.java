/*
 * Opens the background-change dialog when tapped, binding it to the hosting activity before
 * showing it; the context must be an Activity, or the cast throws ClassCastException.
 */
package com.bridefen.android.reader.layout;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bridefen.android.reader.dialogs.BgChangeDialog;

class InfoDialogClickListener implements View.OnClickListener {

        private final Context context;
        final ButtonElement owner;

        InfoDialogClickListener(ButtonElement owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void onClick(final View view) {
        	BgChangeDialog dialog = new BgChangeDialog(context);
			dialog.bindActivity((Activity) context);
			dialog.show();
        }
}
