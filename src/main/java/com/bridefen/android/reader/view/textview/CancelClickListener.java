/*
 * Cancel button handler: clears the selection in the menu's target text view, if there is one,
 * then hides the menu.
 */
package com.bridefen.android.reader.view.textview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final SelectionMenu menu;

	CancelClickListener(SelectionMenu paramSelectionMenu) {
		this.menu = paramSelectionMenu;
	}

	public void onClick(View paramView) {
		if (menu.target != null)
			menu.target.clearSelection();
		menu.hide();
	}
}
