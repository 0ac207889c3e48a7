/*
 * Share button handler: puts the selected text under the key CONTENT in a new ShareDialog bound to
 * the activity, then clears the selection and hides the menu.
 */
package com.bridefen.android.reader.view.textview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.dialogs.ShareDialog;

class ShareClickListener implements View.OnClickListener {
	final SelectionMenu menu;
	private final Context context;

	ShareClickListener(SelectionMenu paramSelectionMenu, Context context) {
		this.menu = paramSelectionMenu;
		this.context = context;
	}
	public void onClick(View paramView) {
				
		Bundle b = new Bundle();
		b.putString("CONTENT", menu.target.getSelectedText());
		
		ShareDialog dialog = new ShareDialog(context,R.style.shareDilog);
		// The context must be an Activity for this cast.
		dialog.bindActivity((Activity) context);
		dialog.setExtras(b);
		dialog.show();
		// The selection is cleared only after its text has been copied into the bundle.
		menu.target.clearSelection();
		menu.hide();
	}
}
